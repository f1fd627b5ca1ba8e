/*
 * Turns a failed request's State.Error into one toast. showError branches on the HTTP code: a 200
 * goes to showErrorByStatus, which maps the status code to a message and otherwise falls back by
 * request type. A 400 first lets handleBusinessCode try a six-digit business code. Unmatched codes
 * get generic messages.
 */
package com.pelnemex.account.utils

import android.content.Context
import app.account.core.StringRes
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.util.ToastUtil
import com.zhy.http.okhttp.model.State

object ErrorToastHelper {
    /**
     * Picks the fallback message in showErrorByStatus when a 200 response carries a status code
     * that is not in its table.
     */
    enum class RequestErrorType {
        LOGIN,       // 登录请求错误
        REGISTER,    // 注册请求错误
        BINDER,      // 绑定请求错误
        OTHER        // 其他请求错误
    }

    /**
     * canShowDetail only affects status -206, where it selects the detailed message; type only
     * matters for unlisted statuses.
     */
    fun showError(
        context: Context,
        state: State.Error,
        type: RequestErrorType = RequestErrorType.OTHER,
        canShowDetail: Boolean = true
    ) {
        // Codes -2, -1 and 0 are not HTTP statuses and get the generic request-failed toast; any
        // other unlisted code, such as 500 or -3, lands in the server-error branch.
        when (state.httpResponseCode) {
            -2, -1, 0 -> {
                ToastUtil.showSafe(context, StringRes.requestFailed)
            }

            // A 200 means the transport succeeded, so the failure reason is read from state.status
            // instead.
            200 -> {
                showErrorByStatus(context, state.status, type, canShowDetail)
            }

            // When handleBusinessCode shows a message it returns true and the parameter-error
            // toast is skipped; otherwise both the log and that toast follow.
            400 -> {
                if (handleBusinessCode(context, state)) {
                    return
                }
                Logger.e("登录请求的参数错误，和后台对接不上，请检查！")
                ToastUtil.showSafe(context, StringRes.requestParamError)
            }

            401, 403 -> {
                Logger.e("登录 授权失败或者认证失败 反馈给后台询问理由！")
                ToastUtil.showSafe(context, StringRes.serverError)
            }

            else -> {
                Logger.e("登录 后台挂了？恭喜你了。")
                ToastUtil.showSafe(context, StringRes.serverError)
            }
        }
    }

    /**
     * Maps negative status codes one-to-one to string resources; -206 is the only status with two
     * variants.
     */
    private fun showErrorByStatus(
        context: Context,
        status: Int,
        errorType: RequestErrorType,
        canShowDetail: Boolean
    ) {
        when (status) {
            -307 -> {
                ToastUtil.showSafe(context, StringRes.errorStatus307)
            }

            -240 -> {
                ToastUtil.showSafe(context, StringRes.errorStatus240)
            }

            -200 -> {
                ToastUtil.showSafe(context, StringRes.errorStatus200)
            }

            -228 -> {
                ToastUtil.showSafe(context, StringRes.errorStatus228)
            }

            -227 -> {
                ToastUtil.showSafe(context, StringRes.errorStatus227)
            }

            -305 -> {
                ToastUtil.showSafe(context, StringRes.errorStatus305)
            }

            -304 -> {
                ToastUtil.showSafe(context, StringRes.errorStatus304)
            }

            -303 -> {
                ToastUtil.showSafe(context, StringRes.errorStatus303)
            }

            -206 -> {
                if (canShowDetail) {
                    ToastUtil.showSafe(context, StringRes.errorStatus206Detail)
                } else {
                    ToastUtil.showSafe(context, StringRes.errorStatus206)
                }
            }

            -205 -> {
                ToastUtil.showSafe(context, StringRes.errorStatus205)
            }

            -204 -> {
                ToastUtil.showSafe(context, StringRes.errorStatus204)
            }

            -203 -> {
                ToastUtil.showSafe(context, StringRes.errorStatus203)
            }

            -202 -> {
                ToastUtil.showSafe(context, StringRes.errorStatus202)
            }

            else -> {
                // Unlisted statuses fall back by request type, e.g. status -999 on a LOGIN request
                // shows loginFailed.
                when (errorType) {
                    RequestErrorType.OTHER -> {
                        ToastUtil.showSafe(context, StringRes.requestFailed)
                    }

                    RequestErrorType.BINDER -> {
                        ToastUtil.showSafe(context, StringRes.bindFailed)
                    }

                    RequestErrorType.LOGIN -> {
                        ToastUtil.showSafe(context, StringRes.loginFailed)
                    }

                    RequestErrorType.REGISTER -> {
                        ToastUtil.showSafe(context, StringRes.registerFailed)
                    }
                }
            }
        }
    }

    // The error message of a 400 response carries a numeric business code
    private fun handleBusinessCode(context: Context, state: State.Error): Boolean {
        // errorMessage is parsed as an integer; a non-numeric message yields null and the method
        // returns false.
        val strCode = state.errorMessage
        val code = strCode.toIntOrNull()
        // Only six-digit codes are considered; e.g. 600300 passes and reuses the -228 status
        // message, while 6003 or 600500 fall through to false.
        if (code != null && code in 100000..999999) {
            when (code) {
                600100 -> {
                    ToastUtil.showSafe(context, StringRes.errorCode600100)
                    return true
                }

                600200 -> {
                    ToastUtil.showSafe(context, StringRes.errorCode600200)
                    return true
                }

                600300 -> {
                    ToastUtil.showSafe(context, StringRes.errorStatus228)
                    return true
                }

                600400 -> {
                    ToastUtil.showSafe(context, StringRes.errorStatus303)
                    return true
                }

            }
        }
        return false
    }
}
