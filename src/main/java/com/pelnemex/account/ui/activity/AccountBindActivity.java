/*
 * Screen that binds a phone number or an email to the account whose user_id and api_token arrive
 * in the launching Intent; bind_phone chooses the mode. A country code can be chosen in
 * AccountCountryAreaActivity, and any String posted on AreaCodeObservable replaces the shown code.
 * Requesting a captcha starts a 60-second resend countdown, and the send and submit buttons both
 * dispatch on the bindPhone flag. A submit validates input locally, calls BindLogic.bindAccount,
 * and routes both success bodies and 4xx error bodies through handleBindResponse. On status 200
 * that method notifies BindObservable with the returned data and calls finishDelayed with 500.
 */
package com.pelnemex.account.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnemex.account.logic.LoginLogic;
import com.pelnemex.common.HandlerUtil;
import com.pelnemex.common.ValidateUtil;
import com.pelnemex.common.toast.ToastUtil;

import account.sdk.core.AccountIds;
import account.sdk.core.AccountLayouts;
import account.sdk.core.AccountManager;
import account.sdk.core.AccountStrings;
import account.sdk.core.event.AreaCodeObservable;
import account.sdk.core.event.BindObservable;
import account.sdk.core.ui.util.ActivityUtil;
import account.sdk.core.ui.util.StatusBarUtil;
import account.sdk.core.ui.widget.TitleBar;
import d.f.a.a.c.c_2;

import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class AccountBindActivity extends AppCompatActivity {

    private String logTag = "AccountBindActivity";
    /**
     * Because the timer is static, all instances of this screen share it; starting a countdown
     * cancels any earlier one, including one started by a previous instance.
     */
    private static Timer countdownTimer;

    private TitleBar titleBar;
    private TextView subtitleView;
    private LinearLayout phoneLayout, countryLayout;
    private TextView countryCodeView;
    private EditText telephoneEdit, emailEdit;
    private TextView warningView;
    private EditText captchaEdit;
    private TextView captchaErrorView;
    private TextView sendCodeButton, submitButton;

    private String userId, apiToken;
    // 是否是绑定手机号
    private boolean bindPhone = true;
    /**
     * Set to this in onCreate and used as the Context inside the anonymous listeners and
     * callbacks.
     */
    private AccountBindActivity activity;

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onBackClick();
        }
    };

    private View.OnClickListener countryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(activity, AccountCountryAreaActivity.class);
            // Passes the currently shown code under default_key.
            intent.putExtra("default_key", countryCodeView.getText());
            ActivityUtil.startActivity(activity, intent);
        }
    };

    private View.OnClickListener sendCaptchaListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (bindPhone) {
                sendPhoneCaptcha();
            } else {
                sendEmailCaptcha();
            }
        }
    };

    private View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (bindPhone) {
                bindByPhoneCaptcha();
            } else {
                bindByEmailCaptcha();
            }
        }
    };

    /**
     * Registered in onCreate before initViews runs, so the null check skips notifications that
     * arrive before the view exists. The argument is cast to String, so posting any other type
     * throws ClassCastException.
     */
    private Observer accountObserver = new Observer() {
        @Override
        public void update(Observable observable, Object o) {
            if (countryCodeView != null) {
                String areaCode = (String) o;
                countryCodeView.setText(areaCode);
            }
        }
    };

    private void bindByEmailCaptcha() {
        String email = emailEdit.getText().toString();
        String captcha = captchaEdit.getText().toString();
        // The intent credentials are checked first, so a missing user_id or api_token shows
        // request_fail before any field is validated.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(apiToken)) {
            showToast(AccountStrings.request_fail);
            return;
        }
        if (TextUtils.isEmpty(email)) {
            //邮箱地址不可为空
            showToast(AccountStrings.email_empty);
            return;
        }
        if (!ValidateUtil.isEmail(email)) {
            //邮箱格式不正确
            showToast(AccountStrings.email_invalid);
            return;
        }

        if (TextUtils.isEmpty(captcha)) {
            //验证码不可为空
            showToast(AccountStrings.captcha_empty);
            return;
        }
         // Every local check runs before the network check, so bad input is reported even when
         // offline.
         if (!com.pelnemex.common.network.NetWorkUtil.isNetworkAvailable(activity)) {
            showToast(AccountStrings.network_unavailable);
            return;
        }

        // The fifth argument is null here, while the phone path passes the area code instead.
        com.pelnemex.account.logic.BindLogic.bindAccount(userId, apiToken, email, captcha, null, new c_2() {
            // g() stores the status code and response so the error callback can read them. If g()
            // has not run before d(), statusCode stays 0 and response stays null, and d() takes
            // the request_fail branch.
            private int statusCode;

            private Response response;

            @Override
            public boolean g(Response response, int id) {
                this.response = response;
                statusCode = response.code();
                return super.g(response, id);
            }

            @Override
            public void d(Call call, Exception e, int id) {
                com.pelnemex.common.logger.Logger.error(e, logTag + " bindByEmailCaptcha onError: ");
                // 4xx responses may still carry a JSON status, so their body is read and parsed
                // like a success. For example, 404 goes to handleBindResponse, while 500, or 0
                // when no response was seen, only toasts request_fail.
                if (statusCode >= 400 && statusCode < 500) {
                    String responseStr = null;
                    try {
                        ResponseBody body = response.body();
                        if (body != null) {
                            // If reading the body fails, the exception is logged and responseStr
                            // stays null, and handleBindResponse then shows request_fail.
                            responseStr = body.string();
                        }

                    } catch (Exception exception) {
                        com.pelnemex.common.logger.Logger.error(exception, logTag + " bindByEmailCaptcha validateReponse: ");
                    }
                    handleBindResponse(responseStr, false);
                } else {
                    showToast(AccountStrings.request_fail);
                }
            }

            @Override
            public void e(String s, int i) {
                // Successful HTTP responses go through the same handler, which decides by the JSON
                // status field rather than the HTTP code.
                handleBindResponse(s, false);
            }
        });
    }

    private void bindByPhoneCaptcha() {
        // The area code is taken from the displayed text, which the area-code observer updates.
        String areaCode = countryCodeView.getText().toString();
        String phone = telephoneEdit.getText().toString();
        String captcha = captchaEdit.getText().toString();
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(apiToken)) {
            showToast(AccountStrings.request_fail);
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            //手机号不可为空
            showToast(AccountStrings.phone_empty);
            return;
        }
        if (!ValidateUtil.isPhone(phone)) {
            //手机格式不正确
            showToast(AccountStrings.phone_invalid);
            return;
        }

        if (TextUtils.isEmpty(captcha)) {
            //验证码不可为空
            showToast(AccountStrings.captcha_empty);
            return;
        }
        if (!com.pelnemex.common.network.NetWorkUtil.isNetworkAvailable(activity)) {
            // Uses ToastUtil here instead of showToast, so this message does not get the top
            // offset that showToast applies.
            ToastUtil.show(activity,AccountStrings
                    .network_unavailable);
            return;
        }

        // The area code is passed as the fifth argument, unlike the null in the email path.
        com.pelnemex.account.logic.BindLogic.bindAccount(userId, apiToken, phone, captcha, areaCode, new c_2() {

            private int statusCode;

            private Response response;

            @Override
            public boolean g(Response response, int id) {
                this.response = response;

                statusCode = response.code();
                return super.g(response, id);
            }

            @Override
            public void d(Call call, Exception e, int id) {
                com.pelnemex.common.logger.Logger.error(e, logTag + " bindAccount onError: ");
                if (statusCode >= 400 && statusCode < 500) {
                    String responseStr = null;
                    try {
                        ResponseBody body = response.body();
                        if(body != null){
                            responseStr = body.string();
                        }
                    } catch (Exception exception) {
                        com.pelnemex.common.logger.Logger.error(exception, logTag + " bindByPhoneCaptcha validateReponse: ");
                    }
                    handleBindResponse(responseStr, true);
                } else {
                    showToast(AccountStrings.request_fail);
                }
            }

            @Override
            public void e(String s, int i) {
                handleBindResponse(s, true);
            }
        });
    }

    /**
     * Disables the send button and shows 60s at once, then updates it from a timer thread; the
     * button is enabled again only when the countdown ends.
     */
    private void startCountdown() {
        sendCodeButton.setEnabled(false);
        sendCodeButton.setText("60s");
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        // schedule(task, 0, 1000) runs the first tick immediately and then one every 1000 ms.
        countdownTimer = new Timer();
        countdownTimer.schedule(new TimerTask() {
            // Each run posts a text update and then decrements second. The update reads second
            // only when the main thread runs it, so it may show the already decremented value. The
            // decrement first drops below 0 on the 61st run, about 60 s after start; the task then
            // cancels itself and posts the reset, which the main handler runs after the pending
            // text update.
            private int second = 60;

            @Override
            public void run() {
                HandlerUtil.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        sendCodeButton.setText(second  + "s");
                    }
                });

                if (--second < 0) {
                    cancel();
                    HandlerUtil.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            sendCodeButton.setEnabled(true);
                            sendCodeButton.setText(AccountStrings.get_captcha);
                        }
                    });
                }
            }
        }, 0, 1000);
    }

    /**
     * The hardware back key is not routed here; only the title bar's back view calls this method.
     */
    private void onBackClick() {
        ActivityUtil.finishActivity(this);
    }

    private void sendEmailCaptcha() {
        String email = emailEdit.getText().toString();
        if (TextUtils.isEmpty(email)) {
            //邮箱地址不可为空
            showToast(AccountStrings.email_empty);
            return;
        }
        if (!ValidateUtil.isEmail(email)) {
            //邮箱格式不正确
            showToast(AccountStrings.email_invalid);
            return;
        }
        if (!com.pelnemex.common.network.NetWorkUtil.isNetworkAvailable(activity)) {
            showToast(AccountStrings.network_unavailable);
            return;
        }
        // The countdown starts before the request is sent, so the button stays locked for the full
        // countdown even if sending fails.
        startCountdown();
        LoginLogic.sendEmailCaptcha(email, LoginLogic.SceneType.login, new c_2() {
            // Filled in by g(). A 429 shows the too-frequent message under the captcha field; any
            // other code, including 0 when g() never ran, toasts request_fail.
            private int statusCode;

            @Override
            public void d(Call call, Exception e, int id) {
                com.pelnemex.common.logger.Logger.error(e, logTag + " getEmailCaptcha onError: ");
                //发送验证码发生了错误

                if(statusCode != 429){
                    ToastUtil.show(activity, AccountStrings.request_fail);
                }else{
                    captchaErrorView.setText(AccountStrings.captcha_too_frequent);
                    captchaErrorView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void e(String s, int i) {
                // A successful send only logs the body; nothing on screen changes apart from the
                // countdown that is already running.
                com.pelnemex.common.logger.Logger.debug(logTag, "getEmailCaptcha response: "+ s);
            }

            @Override
            public boolean g(Response response, int id) {
                statusCode = response.code();
                return super.g(response, id);
            }
        });

    }

    private void sendPhoneCaptcha() {
        String areaCode = countryCodeView.getText().toString();
        String phone = telephoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            //手机号不可为空
            showToast(AccountStrings.phone_empty);
            return;
        }
        if (!ValidateUtil.isPhone(phone)) {
            //手机格式不正确
            showToast(AccountStrings.phone_invalid);
            return;
        }
        if (!com.pelnemex.common.network.NetWorkUtil.isNetworkAvailable(activity)) {
            showToast(AccountStrings.network_unavailable);
            return;
        }
        startCountdown();
        // Sends the scene login, the same value the email path uses.
        LoginLogic.sendPhoneCaptcha(areaCode, phone, LoginLogic.SceneType.login, new c_2() {

            private int statusCode;

            @Override
            public void d(Call call, Exception e, int id) {
                // Logs the captured status code, which is 0 if g() never ran.
                com.pelnemex.common.logger.Logger.error(e, logTag + " getPhoneCaptcha onError: "+statusCode);
                //发送验证码发生了错误

                if(statusCode != 429){
                    ToastUtil.show(activity, AccountStrings.request_fail);
                }else{
                    captchaErrorView.setText(AccountStrings.captcha_too_frequent);
                    captchaErrorView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void e(String s, int i) {
                com.pelnemex.common.logger.Logger.debug(logTag, "getPhoneCaptcha response: " + s);
            }


            @Override
            public boolean g(Response response, int id) {
                statusCode = response.code();
                return super.g(response, id);
            }
        });
    }

    /**
     * Must run after setContentView because it looks up every view in the layout, and before the
     * switch methods, which use these fields.
     */
    private void initViews() {
        StatusBarUtil.setLightStatusBar(this, true);

        titleBar = TitleBar.from(findViewById(AccountIds.title_layout));
        titleBar.backView.setOnClickListener(backClickListener);
        titleBar.titleView.setVisibility(View.VISIBLE);
        titleBar.rightView.setVisibility(View.INVISIBLE);

        subtitleView = (TextView) findViewById(AccountIds.tv_bind_tip);

        phoneLayout = (LinearLayout) findViewById(AccountIds.ll_phone);
        countryLayout = (LinearLayout) findViewById(AccountIds.ll_country);
        countryCodeView = (TextView) findViewById(AccountIds.tv_country_code);
        telephoneEdit = (EditText) findViewById(AccountIds.et_phone);

        emailEdit = (EditText) findViewById(AccountIds.et_email);

        warningView = (TextView) findViewById(AccountIds.tv_warning);
        captchaEdit = (EditText) findViewById(AccountIds.et_captcha);
        captchaErrorView = (TextView) findViewById(AccountIds.tv_captcha_error);

        sendCodeButton = (TextView) findViewById(AccountIds.tv_get_captcha);
        submitButton = (TextView) findViewById(AccountIds.tv_bind);


        warningView.setVisibility(View.INVISIBLE);
        // INVISIBLE rather than GONE keeps the space of the warning and captcha error views, so
        // showing them later does not shift the layout.
        captchaErrorView.setVisibility(View.INVISIBLE);

        countryLayout.setOnClickListener(countryClickListener);
        sendCodeButton.setOnClickListener(sendCaptchaListener);
        submitButton.setOnClickListener(submitClickListener);

        // A resource id of 0 means no custom background is configured, so the layout's own
        // backgrounds stay in place.
        int defaultBackgroundDrawableResId = AccountManager.getInstance().getButtonBackgroundRes();
        if (defaultBackgroundDrawableResId != 0) {
            sendCodeButton.setBackgroundResource(defaultBackgroundDrawableResId);
            submitButton.setBackgroundResource(defaultBackgroundDrawableResId);
        }
    }

    /**
     * Parses s as JSON and acts on its status string. A null or empty s toasts request_fail, and a
     * parse failure is caught and shows nothing at all.
     */
    private void handleBindResponse(String s, boolean forPhone) {
        if (TextUtils.isEmpty(s)) {
            showToast(AccountStrings.request_fail);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(s);
            String status = jsonObject.optString("status");
            if ("200".equals(status)) {
                String storeToken = jsonObject.optString("data");
                // optString returns an empty string, not null, when data is absent, so this branch
                // runs for every status 200 response.
                if (storeToken != null) {
                    ToastUtil.showText(activity, getString(AccountStrings.bind_success));
                    BindObservable.getInstance().notifySuccess(storeToken);
                    ActivityUtil.finishDelayed(activity, 500);
                }
            } else {
                // code 默认值
                int codeIndex = -1;
                // Maps the three known error statuses to indexes 0 to 2. Any other value,
                // including the empty string that optString returns for a missing status, keeps -1
                // and falls to the default bind_fail toast.
                switch (status) {
                    case "-204":
                        codeIndex = 0;
                        break;
                    case "-205" :
                        codeIndex = 1;
                        break;
                    case "-206" :
                        codeIndex = 2;
                        break;
                }

                switch (codeIndex) {
                    //-204
                    case 0:
                        // -204 and -205 show the same message, chosen by mode: phone_bind_fail
                        // when forPhone is true, email_bind_fail otherwise.
                        showToast(forPhone ? AccountStrings.phone_bind_fail : AccountStrings.email_bind_fail);
                        break;
                    //-205
                    case 1:
                        showToast(forPhone ? AccountStrings.phone_bind_fail : AccountStrings.email_bind_fail);
                        break;
                    //-206
                    case 2:
                        showToast(AccountStrings.bind_status_error);
                        break;
                    default:
                        showToast(AccountStrings.bind_fail);
                }

            }
        } catch (Exception e) {
        }
    }

    private void switchToEmail() {
        bindPhone = false;
        titleBar.titleView.setText(AccountStrings.bind_email_title);
        subtitleView.setText(AccountStrings.bind_email_tip);
        phoneLayout.setVisibility(View.GONE);
        emailEdit.setVisibility(View.VISIBLE);
        warningView.setVisibility(View.INVISIBLE);
    }

    private void switchToPhone() {
        bindPhone = true;
        titleBar.titleView.setText(AccountStrings.bind_phone_title);
        subtitleView.setText(AccountStrings.bind_phone_tip);
        phoneLayout.setVisibility(View.VISIBLE);
        emailEdit.setVisibility(View.GONE);
        warningView.setVisibility(View.INVISIBLE);
    }

    /**
     * Resolves the string resource and shows a short toast at the top of the screen, pushed down
     * by a quarter of the display height; for example 1920 px gives an offset of 480 px.
     */
    private void showToast(int message) {
        String messageStr = getString(message);

        Display display = getWindowManager().getDefaultDisplay();
        int height = display.getHeight();
        Toast toast = Toast.makeText(this, messageStr, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP, 0, height/4);
        toast.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AccountLayouts.activity_account_bind);

        activity = this;
        Intent intent = getIntent();
        // When the extra is missing, the screen defaults to phone binding.
        bindPhone = intent.getBooleanExtra("bind_phone", true);
        userId = intent.getStringExtra("user_id");
        apiToken = intent.getStringExtra("api_token");

        // Subscribes to area-code changes for the lifetime of the screen; onDestroy removes the
        // subscription.
        AreaCodeObservable.getInstance().addObserver(accountObserver);

        initViews();

        // Must follow initViews because both switch methods write to views.
        if (bindPhone) {
            switchToPhone();
        } else {
            switchToEmail();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the observer so the AreaCodeObservable singleton no longer refers to this
        // destroyed activity.
        AreaCodeObservable.getInstance().deleteObserver(accountObserver);
        super.onDestroy();
    }
}
