/*
 * Screen for setting a new password for the account whose user_id, api_token and nick_name arrive
 * in the launching Intent. The submit button, or the send, done or Enter action on the confirm
 * field, runs changePassword. That method validates both fields locally, shows errors in the
 * inline views, and then calls ChangePwdLogic.changePassword. handleChangePwdResponse reads the
 * JSON status: 200 toasts success, notifies ChangePwdObservable with the data field and calls
 * finishDelayed with 500, while known error statuses map to inline or toast messages.
 */
package com.pelnemex.account.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnemex.common.toast.ToastUtil;

import account.sdk.core.AccountIds;
import account.sdk.core.AccountLayouts;
import account.sdk.core.AccountManager;
import account.sdk.core.AccountStrings;
import account.sdk.core.event.ChangePwdObservable;
import account.sdk.core.ui.util.ActivityUtil;
import account.sdk.core.ui.util.StatusBarUtil;
import account.sdk.core.ui.widget.TitleBar;
import d.f.a.a.c.c_2;

import okhttp3.Call;

import org.json.JSONObject;

public class AccountChangePwdActivity extends AppCompatActivity {

    private TextView nickNameView;
    private EditText newPasswordEdit;
    private TextView newPasswordErrorView;
    private EditText confirmPasswordEdit;
    private TextView confirmErrorView;
    private TextView submitButton;

    private String userId, nickName, apiToken;
    private AccountChangePwdActivity activity;

    private TitleBar titleBar;


    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onBackClick();
        }
    };

    private        View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            changePassword();
        }
    };

    private void changePassword() {
        String newPassword = newPasswordEdit.getText().toString();
        String confirmPassword = confirmPasswordEdit.getText().toString();
        // The intent credentials are checked before the fields, so missing credentials toast
        // request_fail without touching the error views.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(apiToken)) {
            ToastUtil.show(activity, AccountStrings.request_fail);
            return;
        }

        if (TextUtils.isEmpty(newPassword)) {
            //新密码不可为空
            newPasswordErrorView.setText(AccountStrings.password_empty);
            newPasswordErrorView.setVisibility(View.VISIBLE);
            return;
        }
        // Each check that passes hides its error view again, so a message from an earlier attempt
        // does not remain once that field is fixed.
        newPasswordErrorView.setVisibility(View.INVISIBLE);
        // The minimum length is 6 characters, and spaces count toward it: "abcde" is rejected and
        // "abcdef" passes.
        if(newPassword.length() < 6){
            newPasswordErrorView.setText(getString(AccountStrings.password_too_short));
            newPasswordErrorView.setVisibility(View.VISIBLE);
            return;
        }
        newPasswordErrorView.setVisibility(View.INVISIBLE);

        if (TextUtils.isEmpty(confirmPassword)) {
            //确认新密码不可为空
            confirmErrorView.setText(AccountStrings.password_empty);
            confirmErrorView.setVisibility(View.VISIBLE);
            return;
        }
        confirmErrorView.setVisibility(View.INVISIBLE);

        // The comparison is exact and case-sensitive, so "Abcdef" and "abcdef" do not match.
        if(!newPassword.equals(confirmPassword)){
            //两次输入的密码不匹配
            confirmErrorView.setText(AccountStrings.password_not_match);
            confirmErrorView.setVisibility(View.VISIBLE);
            confirmErrorView.setText(AccountStrings.password_not_match);
            confirmErrorView.setVisibility(View.VISIBLE);
            return;
        }

        newPasswordErrorView.setVisibility(View.INVISIBLE);
        confirmErrorView.setVisibility(View.INVISIBLE);
        if (!com.pelnemex.common.network.NetWorkUtil.isNetworkAvailable(activity)) {
            ToastUtil.show(activity, AccountStrings.network_unavailable);
            return;
        }

        // Both passwords are sent. The error callback does not inspect the HTTP status and always
        // toasts request_fail, unlike the bind screen, which parses 4xx bodies.
        com.pelnemex.account.logic.ChangePwdLogic.changePassword(userId, apiToken, newPassword, confirmPassword, new c_2() {

            @Override
            public void d(Call call, Exception e, int id) {
                ToastUtil.show(activity, AccountStrings.request_fail);
            }

            @Override
            public void e(String s, int i) {
                handleChangePwdResponse(s);
            }
        });
    }

    private void onBackClick() {
        ActivityUtil.finishActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AccountLayouts.activity_account_change_pwd);

        activity = this;
        Intent intent = getIntent();
        userId = intent.getStringExtra("user_id");
        apiToken = intent.getStringExtra("api_token");
        nickName = intent.getStringExtra("nick_name");

        initViews();
    }

    /**
     * Routes the hardware back key through the same finish call as the title bar's back view.
     */
    @Override
    public void onBackPressed() {
        onBackClick();
    }

    private void initViews() {
        StatusBarUtil.setLightStatusBar(this, true);

        titleBar = TitleBar.from(findViewById(AccountIds.title_layout));
        titleBar.backView.setOnClickListener(backClickListener);
        titleBar.titleView.setText(AccountStrings.change_password_title);
        titleBar.titleView.setVisibility(View.VISIBLE);
        titleBar.rightView.setVisibility(View.INVISIBLE);

        nickNameView = (TextView) findViewById(AccountIds.tv_nickname);
        newPasswordEdit = (EditText) findViewById(AccountIds.et_new_pwd);
        newPasswordErrorView = (TextView) findViewById(AccountIds.tv_new_pwd_error);
        confirmPasswordEdit = (EditText) findViewById(AccountIds.et_confirm_pwd);
        confirmErrorView = (TextView) findViewById(AccountIds.tv_confirm_pwd_error);
        submitButton = (TextView) findViewById(AccountIds.tv_confirm);

        newPasswordErrorView.setVisibility(View.INVISIBLE);
        confirmErrorView.setVisibility(View.INVISIBLE);

        nickNameView.setText(nickName);
        submitButton.setOnClickListener(submitClickListener);
        confirmPasswordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // Fires on the IME send or done action, or on an Enter key-down; the key-up is
                // ignored so that one press submits once. Returning false leaves the event to the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
                        || (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && KeyEvent.ACTION_DOWN == keyEvent.getAction())) {
                    changePassword();
                }
                return false;
            }
        });
        // A resource id of 0 means no custom background is configured, so the layout's own
        // background stays.
        int defaultBackgroundDrawableResId = AccountManager.getInstance().getButtonBackgroundRes();
        if (defaultBackgroundDrawableResId != 0) {
            submitButton.setBackgroundResource(defaultBackgroundDrawableResId);
        }
    }

    /**
     * A null or empty body toasts request_fail. A body that is not valid JSON is caught and
     * ignored, so the user then sees nothing.
     */
    private void handleChangePwdResponse(String s) {
        if (TextUtils.isEmpty(s)) {
            ToastUtil.show(activity, AccountStrings.request_fail);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(s);
            String status = jsonObject.optString("status");
            if ("200".equals(status)) {
                String storeToken = jsonObject.optString("data");
                // optString never returns null, so every status 200 response shows success, even
                // when data is missing and an empty string is passed on.
                if (storeToken != null) {
                    ToastUtil.show(activity,AccountStrings.change_password_success);
                    ChangePwdObservable.getInstance().notifySuccess(storeToken);
                    ActivityUtil.finishDelayed(activity, 500);
                }
            } else {
                // -214 marks both fields inline; -202 and -216 show their own toasts. Any other
                // status, including the empty string from a missing field, toasts request_fail.
                switch (status) {
                    case "-214":
                        //两次输入的密码不匹配
                        newPasswordErrorView.setText(AccountStrings.password_not_match);
                        newPasswordErrorView.setVisibility(View.VISIBLE);
                        confirmErrorView.setText(AccountStrings.password_not_match);
                        confirmErrorView.setVisibility(View.VISIBLE);
                        break;
                    case "-202":
                        ToastUtil.show(activity,AccountStrings.change_password_error);
                        break;
                    case "-216":
                        ToastUtil.show(activity, AccountStrings.change_password_fail);
                        break;
                    default:
                        ToastUtil.show(activity, AccountStrings.request_fail);
                }

            }
        } catch (Exception e) {
        }
    }
}
