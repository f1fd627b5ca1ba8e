/*
 * Builds and sends the account form requests for captchas and logins. Each static method resolves
 * a path with UrlUtil, gets a builder from d.f.a.a.a.h(), passes the URL to b(), casts the same
 * object to d.f.a.a.b.d_2 to add each key and value through c(), then ends with d().d(callback).
 * Every request carries language, brand_id and app_id taken from LocaleUtil and the AccountManager
 * singleton's config, so AccountManager must be configured before any call. Nothing is returned or
 * stored; results reach the caller only through the callback.
 */
package com.pelnemex.account.logic;

import android.text.TextUtils;
import android.util.Log;

import com.pelnemex.common.LocaleUtil;

import account.sdk.core.AccountManager;

public class LoginLogic {

    /**
     * The constant names are sent as the scene field through name(), so renaming a constant
     * changes what the server receives; for example resetpwd is sent as "resetpwd".
     */
    public enum SceneType{
        register,
        login,
        resetpwd,
        bind
    }

    /**
     * 发送邮箱验证码
     */
    public static void sendEmailCaptcha(String  email, SceneType sceneType, d.f.a.a.c.a callback) {

        String url = UrlUtil.getUrl("/api/captcha");
        d.f.a.a.b.b_2 requestBuilder = d.f.a.a.a.h();
        requestBuilder.b(url);
        // The cast relies on the object from h() also being a d_2; if it is not, a
        // ClassCastException is thrown before any request is sent.
        d.f.a.a.b.d_2 formBuilder = (d.f.a.a.b.d_2) requestBuilder;
        formBuilder.c("email", email);
        formBuilder.c("scene", sceneType.name());
        // The email captcha sends getLanguage(), while the phone captcha below sends
        // getLanguageCode() under the same key.
        formBuilder.c("language", LocaleUtil.getLanguage());
        formBuilder.c("brand_id", AccountManager.getInstance().getConfig().getBrandId());
        formBuilder.c("app_id", AccountManager.getInstance().getConfig().getAppId());
        // product_id is added only to the two captcha requests; none of the login requests below
        // include it.
        formBuilder.c("product_id", AccountManager.getInstance().getProductId());

        formBuilder.d().d(callback);
    }


    public static void sendPhoneCaptcha(String countryCode,String phone, SceneType sceneType,d.f.a.a.c.a callback) {

        String url = UrlUtil.getUrl("/api/captcha");
        d.f.a.a.b.b_2 requestBuilder = d.f.a.a.a.h();
        requestBuilder.b(url);
        d.f.a.a.b.d_2 formBuilder = (d.f.a.a.b.d_2) requestBuilder;
        formBuilder.c("country_code",countryCode);
        formBuilder.c("telephone",phone);
        formBuilder.c("scene", sceneType.name());
        // The logged line below prints getLanguage(), which is a different call from the
        // getLanguageCode() value added here.
        formBuilder.c("language",LocaleUtil.getLanguageCode());
        formBuilder.c("brand_id",AccountManager.getInstance().getConfig().getBrandId());
        formBuilder.c("app_id",AccountManager.getInstance().getConfig().getAppId());
        formBuilder.c("product_id",AccountManager.getInstance().getProductId());
        Log.d("LoginLogic","url:" + url);
        // Writes the country code and phone number to the debug log on every call.
        Log.d("LoginLogic","country_code:" + countryCode + ",telephone:" + phone + ",language:" + LocaleUtil.getLanguage() + ",brand_id:" + AccountManager.getInstance().getConfig().getBrandId() + ",scene:" + sceneType.name());
        formBuilder.d().d(callback);
    }

    /**
     * 邮箱验证码 登录
     */
    public static void loginWithEmailCaptcha(String email, String captcha, d.f.a.a.c.a callback) {
        String url = UrlUtil.getUrl("/api/login");
        d.f.a.a.b.b_2 requestBuilder = d.f.a.a.a.h();
        requestBuilder.b(url);
        d.f.a.a.b.d_2 formBuilder = (d.f.a.a.b.d_2) requestBuilder;
        formBuilder.c("email", email);
        formBuilder.c("captcha", captcha);
        formBuilder.c("language", LocaleUtil.getLanguage());
        formBuilder.c("brand_id", AccountManager.getInstance().getConfig().getBrandId());
        formBuilder.c("app_id", AccountManager.getInstance().getConfig().getAppId());
        // All logins post to the same /api/login path and differ only by this type value: 3 here,
        // 1 for the phone captcha, 4 for the email password and 2 for the phone password.
        formBuilder.c("type","3");
        formBuilder.d().d(callback);
    }

    /**
     * 手机验证码登录
     */
    public static void loginWithPhoneCaptcha(String countryCode, String phone, String captcha, d.f.a.a.c.a callback) {
        String url = UrlUtil.getUrl("/api/login");
        d.f.a.a.b.b_2 requestBuilder = d.f.a.a.a.h();
        requestBuilder.b(url);
        d.f.a.a.b.d_2 formBuilder = (d.f.a.a.b.d_2) requestBuilder;
        formBuilder.c("country_code",countryCode);
        formBuilder.c("telephone", phone);
        formBuilder.c("captcha", captcha);
        formBuilder.c("language", LocaleUtil.getLanguage());
        formBuilder.c("brand_id",AccountManager.getInstance().getConfig().getBrandId());
        formBuilder.c("app_id",AccountManager.getInstance().getConfig().getAppId());
        formBuilder.c("type","1");
        formBuilder.d().d(callback);
    }

    /**
     * 账号密码登录
     */
    public static void loginWithPassword(String account, String password, d.f.a.a.c.a callback) {

        String url = UrlUtil.getUrl("/api/login");
        d.f.a.a.b.b_2 requestBuilder = d.f.a.a.a.h();
        requestBuilder.b(url);
        d.f.a.a.b.d_2 formBuilder = (d.f.a.a.b.d_2) requestBuilder;
        // Any non-empty account containing '@' is sent as an email; for example "a@b" sends email
        // with type 4. Anything else, including null or empty, is sent as telephone with type 2.
        if (!TextUtils.isEmpty(account) && account.contains("@")) {
            formBuilder.c("email",account);
            formBuilder.c("type","4");
        }else{
            formBuilder.c("telephone",account);
            formBuilder.c("type","2");
        }
        // The password is added unchanged in either branch.
        formBuilder.c("password",password);
        formBuilder.c("language", LocaleUtil.getLanguage());
        formBuilder.c("brand_id",AccountManager.getInstance().getConfig().getBrandId());
        formBuilder.c("app_id",AccountManager.getInstance().getConfig().getAppId());

        formBuilder.d().d(callback);
    }
}
