/*
 * Hosts the login entry screen. onCreate shows or hides the view_api30 view depending on whether
 * the device runs API 30 or later, creates the LoginTabAdapter, reads the needToast flag and sets
 * up the title bar, starting on the passwordless page. Clicking the title action text flips
 * isPasswordLogin and swaps the page the adapter shows. When AccountConfig enables close-on-login,
 * an Observer registered with LoginObservable finishes the screen 500 ms after any notification.
 * Activity results go to three platform login managers, and each pause posts the visible time as a
 * log event on the LiveDataBus "LogRecord" channel.
 */
package com.pelnemex.account.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.pelnemex.account.bean.LogRecordBean;
import com.pelnemex.common.HandlerUtil;
import com.pelnemex.common.toast.ToastUtil;
import com.google.gson.Gson;

import lib.core.account.AccountConfig;
import lib.core.account.R;
import lib.core.account.manager.LoginObservable;
import lib.core.account.ui.util.ActivityHelper;
import lib.core.account.ui.util.LoginTabAdapter;
import lib.core.account.ui.util.StatusBarHelper;
import lib.core.account.ui.view.TitleBarBinding;
import lib.core.bus.LiveDataBus;
import lib.core.login.platform.OAuthLoginManager;
import lib.core.login.platform.QuickLoginManager;
import lib.core.login.platform.SocialLoginManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 登录入口界面
 */
public class AccountLoginActivity extends AppCompatActivity {

    private TitleBarBinding binding;

    // tab adapter
    private LoginTabAdapter tabAdapter;
    /**
     * Read from the "needToast" extra; when true, initView shows the login tip toast once.
     */
    private boolean needToast = false;
    /**
     * Starts true while the passwordless page is shown. Each click of the action text flips it and
     * switches the page and the label.
     */
    private boolean isPasswordLogin = true;

    /**
     * Set in every onResume; onPause subtracts it to get how long the screen was visible.
     */
    private long resumeTime;
    public static boolean loginPageVisible = false;

    public AccountLoginActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_login);
        // Build.VERSION_CODES.R is API 30.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            findViewById(R.id.view_api30).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.view_api30).setVisibility(View.GONE);
        }
        tabAdapter = new LoginTabAdapter(getSupportFragmentManager());
        needToast = getIntent().getBooleanExtra("needToast", false);
        binding = TitleBarBinding.bind(findViewById(R.id.title_layout));
        initView();
        // Removal in onDestroy is guarded by the same check. If the setting changed between the
        // two calls, the observer would either stay registered or never be added.
        if (AccountConfig.getInstance().isCloseOnLogin()) {
            LoginObservable.getInstance().addObserver(loginObserver);
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (AccountConfig.getInstance().isCloseOnLogin()) {
            LoginObservable.getInstance().deleteObserver(loginObserver);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Every result goes to all three managers, in this order, before the default handling in
        // super.
        OAuthLoginManager.INSTANCE.onActivityResult(requestCode, resultCode, data);
        QuickLoginManager.INSTANCE.onActivityResult(requestCode, resultCode, data);
        SocialLoginManager.INSTANCE.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            goBack();
        }
    };

    private View.OnClickListener switchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isPasswordLogin) {
                isPasswordLogin = false;
                getTabAdapter().showPasswordLogin();
                binding.actionText.setText(R.string.account_passwordless_login);
            } else {
                isPasswordLogin = true;
                getTabAdapter().showPasswordlessLogin();
                binding.actionText.setText(R.string.account_password_login);
                // Exposure is logged only when switching to the passwordless page by click, not
                // for the initial page set in initView.
                reportPasswordLessExposure();
            }
        }
    };

    private Observer loginObserver = new Observer() {
        @Override
        public void update(Observable o, Object arg) {
            // Finishing is posted to the main handler, so it runs on the UI thread 500 ms later
            // whichever thread called notifyObservers.
            if (o instanceof LoginObservable) {
                HandlerUtil.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            }
        }
    };

    private void goBack() {
        ActivityHelper.finishActivity(this);
    }

    private void initView() {
        StatusBarHelper.setStatusBar(this, true);
        // toast
        if (needToast) {
            ToastUtil.show(getApplicationContext(), getString(R.string.account_login_tip));
        }
        // 返回箭头
        binding.backView.setOnClickListener(backClickListener);
        // 密码登录、无密码登录切换
        binding.actionText.setText(R.string.account_password_login);
        binding.actionText.setOnClickListener(switchClickListener);
        // The initial page is passwordless, which matches isPasswordLogin = true and the "password
        // login" label.
        getTabAdapter().showPasswordlessLogin();
    }

    /**
     * 页面显示时长打点
     */
    private void reportLoginDuration(String duration) {
        List<LogRecordBean.LogContentBean> logContentBeans = new ArrayList<>();
        // The event carries a single key/value pair; 95 seconds on screen gives "__duration__" =
        // "95".
        LogRecordBean.LogContentBean timeInChineseBean = new LogRecordBean.LogContentBean("__duration__", duration);
        logContentBeans.add(timeInChineseBean);
        LogRecordBean bean = new LogRecordBean();
        bean.setLog_event_id("duration_login");
        bean.setLog_content(logContentBeans);
        String msg = new Gson().toJson(bean);
        LiveDataBus.get().with("LogRecord").setValue(msg);
    }

    @Override
    protected void onPause() {
        super.onPause();
        long pause = System.currentTimeMillis();
        // Integer division truncates to whole seconds, so 1999 ms gives 1.
        long time = (pause - resumeTime) / 1000;
        reportLoginDuration(String.valueOf(time));
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }

    /**
     * 无密码登录页面曝光打点
     */
    private void reportPasswordLessExposure() {
        List<LogRecordBean.LogContentBean> logContentBeans = new ArrayList<>();
        // The only value recorded is the source page, "pwdLogin".
        LogRecordBean.LogContentBean timeInChineseBean = new LogRecordBean.LogContentBean("__sourcePage__", "pwdLogin");
        logContentBeans.add(timeInChineseBean);
        LogRecordBean bean = new LogRecordBean();
        bean.setLog_event_id("expose_pwdlessLoginPage");
        bean.setLog_content(logContentBeans);
        String msg = new Gson().toJson(bean);
        LiveDataBus.get().with("LogRecord").setValue(msg);
    }

    /**
     * Exposed so page switches in the click listener and initView go through the same adapter
     * instance created in onCreate.
     */
    public LoginTabAdapter getTabAdapter() {
        return tabAdapter;
    }

}
