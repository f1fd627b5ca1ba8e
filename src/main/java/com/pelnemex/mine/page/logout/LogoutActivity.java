/*
 * Wires the delete-account page to UnregisterViewModel. The confirm button sends the cached token,
 * the user id and the password, and two LiveData observers handle the outcome. Success clears both
 * caches, shows a toast and closes the page. A State.Error shows the server message and leaves the
 * page open for another try.
 */
package com.pelnemex.mine.page.logout;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelnemex.api.bean.UserInfo;
import com.pelnemex.common.util.ToastUtil;
import com.pelnemex.mine.MineResIds;
import com.zhy.http.okhttp.model.State;

import app.account.viewmodel.UnregisterViewModel;
import app.vip.cache.UserInfoCache;
import app.vip.network.VipInfoCache;

/**
 * Account deletion: the password confirms it, UnregisterViewModel asks the passport server to
 * delete the user; on success the local user and VIP record are cleared.
 */
@Route(path = "/mine/logoutPage")
public class LogoutActivity extends AppCompatActivity {
    private UnregisterViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MineResIds.layoutLogout);
        findViewById(MineResIds.back).setOnClickListener(v -> finish());
        viewModel = new ViewModelProvider(this).get(UnregisterViewModel.class);
        viewModel.getSuccessLiveData().observe(this, success -> {
            // Boolean.TRUE.equals treats null the same as false, so only an explicit true clears
            // anything.
            if (Boolean.TRUE.equals(success)) {
                UserInfoCache.getInstance().clear();
                VipInfoCache.getInstance().clear();
                ToastUtil.showSafe(this, MineResIds.stringLogoutDone);
                finish();
            }
        });
        // Only State.Error is acted on; every other state is ignored here.
        viewModel.getStateLiveData().observe(this, state -> {
            if (state instanceof State.Error) {
                ToastUtil.showSafe(this, getString(MineResIds.stringLogoutFailed, ((State.Error) state).getErrorMessage()));
            }
        });
        EditText etPassword = findViewById(MineResIds.etPassword);
        findViewById(MineResIds.tvConfirm).setOnClickListener(v -> {
            UserInfo userInfo = UserInfoCache.getInstance().getUserInfo();
            // With no cached user there is no token or id to send, so the page just closes.
            if (userInfo == null) {
                finish();
                return;
            }
            String password = etPassword.getText().toString();
            // An empty password is sent as null rather than as "".
            viewModel.unregister(userInfo.getApi_token(), userInfo.getUser().getUser_id(), TextUtils.isEmpty(password) ? null : password);
        });
    }
}
