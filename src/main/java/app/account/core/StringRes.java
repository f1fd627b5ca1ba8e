/*
 * Collects the account flow's failure and status messages as string resource ids read from the
 * generated R class. Each errorStatus or errorCode constant carries its number only in its name;
 * nothing here maps a numeric status to an id, so a caller must pick the constant itself. Values
 * are ids, not text, and are resolved through a Context.
 */
package app.account.core;

import com.pelnemex.apowerwidgets.R;

/**
 * String ids of the account screens, under the names this package's callers use.
 */
public final class StringRes {
    public static final int bindFailed = R.string.acc_bind_failed;
    /**
     * Same resource as captchaSent in AccountStrings and CoreStringRes.
     */
    public static final int captchaSent = R.string.acc_captcha_sent;
    public static final int errorCode600100 = R.string.acc_error_code600100;
    public static final int errorCode600200 = R.string.acc_error_code600200;
    public static final int errorStatus200 = R.string.acc_error_status200;
    public static final int errorStatus202 = R.string.acc_error_status202;
    public static final int errorStatus203 = R.string.acc_error_status203;
    public static final int errorStatus204 = R.string.acc_error_status204;
    public static final int errorStatus205 = R.string.acc_error_status205;
    public static final int errorStatus206 = R.string.acc_error_status206;
    /**
     * A separate resource from errorStatus206, not another name for the same id.
     */
    public static final int errorStatus206Detail = R.string.acc_error_status206_detail;
    public static final int errorStatus227 = R.string.acc_error_status227;
    public static final int errorStatus228 = R.string.acc_error_status228;
    public static final int errorStatus240 = R.string.acc_error_status240;
    public static final int errorStatus303 = R.string.acc_error_status303;
    public static final int errorStatus304 = R.string.acc_error_status304;
    public static final int errorStatus305 = R.string.acc_error_status305;
    public static final int errorStatus307 = R.string.acc_error_status307;
    public static final int loginFailed = R.string.acc_login_failed;
    public static final int registerFailed = R.string.acc_register_failed;
    public static final int requestFailed = R.string.acc_request_failed;
    public static final int requestParamError = R.string.acc_request_param_error;
    /**
     * Reads acc_reset_password_success, a different resource from AccountStrings.resetSuccess.
     */
    public static final int resetPasswordSuccess = R.string.acc_reset_password_success;
    public static final int serverError = R.string.acc_server_error;
}
