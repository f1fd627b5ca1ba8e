/*
 * Reaches a one-key login SDK only through reflection on a class name, so the app builds and runs
 * when that class is absent. initSdk instantiates the class and calls its initSDK(Application).
 * startOneKeyLogin, allowed only in CN mode, creates another instance and calls its start method
 * with the activity and both callbacks. Caught reflection failures are logged instead of thrown,
 * and in startOneKeyLogin they also trigger doFail.
 */
package com.pelnemex.account.utils

import android.app.Activity
import android.app.Application
import android.util.Log
import prinotia.EnvConfig
import java.lang.reflect.Method

class OneKeyHelper {
    companion object {
        fun initSdk(application: Application) {
            // newInstance needs an accessible no-argument constructor; exceptions thrown inside
            // initSDK arrive wrapped as InvocationTargetException.
            try {
                val cls: Class<*> =
                    Class.forName("com.pelnemex.onekeyjni.onekeysdk.OneKeyUtil")
                val obj = cls.newInstance()
                val initMethod: Method = cls.getMethod(
                    "initSDK",
                    Application::class.java
                )
                initMethod.invoke(obj, application)
                Log.d("OneKeyUtil", "initOneKeySDK over!")
            } catch (e: ClassNotFoundException) {
                Log.e("OneKeyUtil", "initOneKeySDK ClassNotFoundException")
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                Log.e("OneKeyUtil", "initOneKeySDK IllegalAccessException")
                e.printStackTrace()
            } catch (e: InstantiationException) {
                Log.e("OneKeyUtil", "initOneKeySDK InstantiationException")
                e.printStackTrace()
            } catch (e: java.lang.NoSuchMethodException) {
                Log.e("OneKeyUtil", "initOneKeySDK NoSuchMethodException")
                e.printStackTrace()
            } catch (e: java.lang.reflect.InvocationTargetException) {
                Log.e("OneKeyUtil", "initOneKeySDK InvocationTargetException")
                e.printStackTrace()
            }
        }
        /**
         * 一键登录
         */
        fun startOneKeyLogin(
            context: Activity,
            doSuc: () -> Unit,
            doFail: () -> Unit
        ): Boolean {
            // Outside CN mode the SDK is never touched: the failure callback runs at once and
            // false is returned.
            if (!EnvConfig.getInstance().isCnMode) {
                doFail.invoke()
                return false
            } else {
                return try {
                    val cls: Class<*> =
                        Class.forName("com.pelnemex.onekeyjni.onekeysdk.OneKeyUtil")
                    // Matches by name alone among public methods, so if several are named start,
                    // the last one listed is used.
                    val method: Array<Method> = cls.methods
                    var tryMethod: Method? = null
                    for (mm in method) {
                        if (mm.name == "start") {
                            tryMethod = mm
                        }
                    }
                    val obj = cls.newInstance()
                    // The callbacks go in as Kotlin function objects after the activity; true only
                    // means the call returned without one of the caught exceptions.
                    tryMethod?.invoke(obj, context, doSuc, doFail)
                    Log.e("OneKeyUtil", "oneKeyLoginTry invoke over!")
                    true
                } catch (e: ClassNotFoundException) {
                    Log.e("OneKeyUtil", "oneKeyLoginTry ClassNotFoundException")
                    e.printStackTrace()
                    doFail.invoke()
                    false
                } catch (e: IllegalAccessException) {
                    Log.e("OneKeyUtil", "oneKeyLoginTry IllegalAccessException")
                    e.printStackTrace()
                    doFail.invoke()
                    false
                } catch (e: InstantiationException) {
                    Log.e("OneKeyUtil", "oneKeyLoginTry InstantiationException")
                    e.printStackTrace()
                    doFail.invoke()
                    false
                } catch (e: java.lang.NoSuchMethodException) {
                    Log.e("OneKeyUtil", "oneKeyLoginTry NoSuchMethodException")
                    e.printStackTrace()
                    doFail.invoke()
                    false
                } catch (e: java.lang.reflect.InvocationTargetException) {
                    Log.e("OneKeyUtil", "oneKeyLoginTry InvocationTargetException")
                    e.printStackTrace()
                    doFail.invoke()
                    false
                }
            }


        }

    }
}
