/*
 * Contract for the one-key login backend: initSDK, then loginPrepare, then startLogin with a b
 * config, each reporting through an optional OneKeyLoginCallback.
 */
package com.pelnemex.onekeyjni.onekeysdk

import android.app.Activity
import android.app.Application

import g.d.a.g.b

interface OneKeyLoginInterface {
    fun initSDK(application: Application, callback: OneKeyLoginCallback?)
    fun loginPrepare(callback: OneKeyLoginCallback?)
    fun startLogin(activity: Activity, finishWhenEnd:Boolean, config: b, callback: OneKeyLoginCallback?)
    /** 关闭登录页面  */
    fun finishActivity()
}
