/*
 * Builds the settings page and keeps the account rows in step with the login state.
 * showAccountRows runs on every onResume and right after sign-out, so returning from the
 * delete-account page or signing out hides the delete and sign-out rows.
 */
package com.pelnemex.mine.page.setting;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelnemex.common.util.ToastUtil;
import com.pelnemex.mine.MineResIds;

import app.account.util.PolicyLinks;
import app.router.RouterHelper;
import app.update.ui.UpdateChecker;
import app.vip.cache.UserInfoCache;
import app.vip.network.VipInfoCache;

/**
 * Settings: the update check (non-silent, so its errors are shown), terms and privacy, account
 * deletion and log out.
 */
@Route(path = "/mine/settingPage")
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MineResIds.layoutSetting);
        findViewById(MineResIds.back).setOnClickListener(v -> finish());
        findViewById(MineResIds.rowUpdate).setOnClickListener(v -> new UpdateChecker(this).requestUpdate(false));
        // The URLs are read from PolicyLinks at each tap; unlike AboutActivity, no server answer
        // replaces them.
        findViewById(MineResIds.rowTerms).setOnClickListener(v -> openWebPage(getString(MineResIds.stringTerms), PolicyLinks.getTermsUrl()));
        findViewById(MineResIds.rowPrivacy).setOnClickListener(v -> openWebPage(getString(MineResIds.stringPrivacy), PolicyLinks.getPrivacyUrl()));
        findViewById(MineResIds.rowLogout).setOnClickListener(v -> RouterHelper.navigateTo("/mine/logoutPage"));
        // Sign-out is local only: it clears both caches without a server call. The page stays
        // open, so it hides the rows itself, since onResume will not run.
        findViewById(MineResIds.rowSignOut).setOnClickListener(v -> {
            UserInfoCache.getInstance().clear();
            VipInfoCache.getInstance().clear();
            ToastUtil.showSafe(this, MineResIds.stringLoggedOut);
            showAccountRows();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        showAccountRows();
    }

    private void showAccountRows() {
        // The delete-account and sign-out rows always share one visibility, shown only while
        // logged in.
        int visibility = UserInfoCache.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE;
        findViewById(MineResIds.rowLogout).setVisibility(visibility);
        findViewById(MineResIds.rowSignOut).setVisibility(visibility);
    }

    /**
     * Sends the same title_key and url_key bundle as MineFragment and AboutActivity.
     */
    private void openWebPage(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title_key", title);
        bundle.putString("url_key", url);
        RouterHelper.navigateWithBundle("/mine/webPage", bundle);
    }
}
