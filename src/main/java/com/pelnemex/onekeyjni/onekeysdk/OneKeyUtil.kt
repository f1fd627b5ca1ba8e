/*
 * Thin wrapper over WXOneKeyLoginManager. initSDK calls init with no callback and then calls
 * loginPrepare straight away, without waiting for init's result. start runs loginPrepare again and
 * only on success calls startLogin and then doSuc; otherwise it calls doFail, and the failure code
 * and message are dropped.
 */
package com.pelnemex.onekeyjni.onekeysdk

import android.app.Activity
import android.app.Application

class OneKeyUtil {

    // 初始化
    fun initSDK(application: Application){
        WXOneKeyLoginManager.apply {
            init(application = application,null)
            loginPrepare()
        }
    }

    fun start(act:Activity,doSuc:(()->Unit),doFail:(()->Unit)){
        WXOneKeyLoginManager.loginPrepare(object :OneKeyLoginCallback{
            override fun onSuccess(result: String) {
                WXOneKeyLoginManager.startLogin(act)
                doSuc.invoke()
            }

            override fun onFailure(code: Int, message: String?) {
                doFail.invoke()
            }
        })
    }

}
