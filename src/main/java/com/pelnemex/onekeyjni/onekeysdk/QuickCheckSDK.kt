/*
 * Implements OneKeyLoginInterface by calling the object returned by a.b() and translating its
 * numeric result codes into OneKeyLoginCallback codes. initSDK reads an app id from manifest
 * meta-data, and loginPrepare takes no input. startLogin passes the UI config to h before calling
 * f with two result handlers. Failure messages come from the innerDesc field of the JSON content.
 */
package com.pelnemex.onekeyjni.onekeysdk

import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager

import com.pelnemex.common.logger.Logger

import g.d.a.a
import g.d.a.g.b

import org.json.JSONObject

class QuickCheckSDK : OneKeyLoginInterface {

    override fun finishActivity() {
        a.b().a()
    }

    override fun initSDK(application: Application, callback: OneKeyLoginCallback?) {

        try {
            val appInfo = application.packageManager.getApplicationInfo(
                application.packageName,
                PackageManager.GET_META_DATA
            )
            // Reads the oneKeyLoginAppId entry from the application's manifest meta-data; a
            // NameNotFoundException from the package lookup is caught below and reported as
            // CODE_INIT_ERROR.
            val appId = appInfo.metaData.getString("oneKeyLoginAppId")
            a.b().e(application, appId) { code, content ->
                Logger.d(TAG, "sdk 初始化： code==$code   result==$content")
                // Only code 1022 counts as success; any other code becomes CODE_INIT_ERROR, with
                // the raw content as the message.
                if (code != 1022) {
                    callback?.onFailure(OneKeyLoginCallback.CODE_INIT_ERROR, content)
                } else {
                    callback?.onSuccess(content)
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.e(e, "init QuickCheckSDK error")
            callback?.onFailure(OneKeyLoginCallback.CODE_INIT_ERROR, "NameNotFoundException：检查Manifest是否有对应配置")
        }
    }

    override fun loginPrepare(callback: OneKeyLoginCallback?) {
        a.b().d { code, content ->
            Logger.d(TAG, "sdk getPhoneInfo： code==$code  result==$content")
            // Same rule as initSDK: 1022 succeeds, and anything else is CODE_PREPARE_ERROR.
            if (code != 1022) {
                callback?.onFailure(OneKeyLoginCallback.CODE_PREPARE_ERROR, content)
            } else {
                callback?.onSuccess(content)
            }
        }
    }

    override fun startLogin(activity: Activity,finishWhenEnd:Boolean, fenroNiaUIConfig:b, callback: OneKeyLoginCallback?) {
        a.b().h(fenroNiaUIConfig)
        a.b().f(finishWhenEnd,
            { code, content ->
                if (code != 1000) {
                    // The first handler acts only on non-1000 codes, sending innerDesc as
                    // CODE_PERMISSION_ERROR. If the content is not valid JSON, the error is only
                    // logged and the callback receives nothing.
                    try {
                        val json = JSONObject(content)
                        val subTitle = json.optString("innerDesc")
                        callback?.onFailure(OneKeyLoginCallback.CODE_PERMISSION_ERROR, subTitle)
                    } catch (e: Exception) {
                        Logger.e(e, "QuickCheckSDK,startLogin 1st callback")
                    }
                }
            }, { code, content ->
            try {
                // On success, the order is: callback first, then a.b().g(), then finishing the
                // activity when finishWhenEnd is true. Because the whole block is inside the try,
                // an exception thrown from onSuccess skips the later two steps and is only logged.
                if (code == 1000) {
                    callback?.onSuccess(content)
                    a.b().g()
                    if (finishWhenEnd){
                        activity.finish()
                    }
                } else {
                    val json = JSONObject(content)
                    val subTitle = json.optString("innerDesc")
                    // Code 1011 maps to CODE_CANCEL and every other non-1000 code to
                    // CODE_PERMISSION_ERROR; a missing innerDesc gives an empty message.
                    if (code == 1011){
                        callback?.onFailure(OneKeyLoginCallback.CODE_CANCEL, subTitle)
                    } else {
                        callback?.onFailure(OneKeyLoginCallback.CODE_PERMISSION_ERROR, subTitle)
                    }
                }
            } catch (e:Exception){
                Logger.e(e, "QuickCheckSDK,startLogin 2nd callback")
            }
        })

    }

    companion object {
        private const val TAG = "QuickCheckSDK"
    }


}
