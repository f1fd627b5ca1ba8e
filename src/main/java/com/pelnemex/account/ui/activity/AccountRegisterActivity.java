/*
 * Shows the registration entry screen. onCreate creates a RegisterPagerAdapter over the support
 * fragment manager, binds the title bar, and has initView show the register page. The back arrow,
 * the system back key and the title action labelled "login" all call goBack, which finishes the
 * activity through ActivityHelper.
 */
package com.pelnemex.account.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import lib.core.account.R;
import lib.core.account.ui.util.ActivityHelper;
import lib.core.account.ui.util.RegisterPagerAdapter;
import lib.core.account.ui.util.StatusBarHelper;
import lib.core.account.ui.view.TitleBarBinding;

/**
 * 注册入口界面
 */
public class AccountRegisterActivity extends AppCompatActivity {

    private TitleBarBinding binding;

    // pagerAdapter
    private RegisterPagerAdapter pagerAdapter;

    public AccountRegisterActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_register);
        // Must exist before initView, which calls showRegisterPage on it.
        pagerAdapter = new RegisterPagerAdapter(getSupportFragmentManager());
        binding = TitleBarBinding.bind(findViewById(R.id.title_layout));
        initView();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            goBack();
        }
    };

    /**
     * Acts exactly like back: finishing this screen is what the "login" action does.
     */
    private View.OnClickListener switchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            goBack();
        }
    };


    private void goBack() {
        ActivityHelper.finishActivity(this);
    }

    private void initView() {
        StatusBarHelper.setStatusBar(this, true);
        // 返回箭头
        binding.backView.setOnClickListener(backClickListener);
        // 切换到登录
        binding.actionText.setText(R.string.account_login);
        binding.actionText.setOnClickListener(switchClickListener);
        // Fetched through the public getter, the same accessor other code can use to reach this
        // adapter.
        getPagerAdapter().showRegisterPage();
    }


    public RegisterPagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

}
