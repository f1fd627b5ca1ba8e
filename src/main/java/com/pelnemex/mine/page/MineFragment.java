/*
 * Shows the Mine tab and keeps it current with the login and VIP state. onViewCreated binds the
 * views and row clicks, registers the fragment with UserInfoCache and VipInfoCache, and then draws
 * once through showState. A notification from either cache arrives in update, which reposts
 * showState onto the view. onDestroyView unregisters, so the fragment stays registered only while
 * its view exists.
 */
package com.pelnemex.mine.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratalor.accountui.util.AccountStartUtil;
import com.pelnemex.api.bean.UserInfo;
import com.pelnemex.mine.MineResIds;

import java.util.Observable;
import java.util.Observer;

import app.router.RouterHelper;
import app.vip.cache.UserInfoCache;
import app.vip.network.VipInfoCache;

/**
 * The Mine tab: the user (or a login entry when logged out), the VIP state and rows to the mine
 * pages.
 */
@Route(path = "/mine/minePage")
public class MineFragment extends Fragment implements Observer {
    private TextView tvName;
    private TextView tvVip;
    private View rowLogout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(MineResIds.layoutMineFragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvName = view.findViewById(MineResIds.tvName);
        tvVip = view.findViewById(MineResIds.tvVip);
        rowLogout = view.findViewById(MineResIds.rowLogout);
        // A tap while logged in does nothing, so this row is only a login entry.
        view.findViewById(MineResIds.llUser).setOnClickListener(v -> {
            if (!UserInfoCache.getInstance().isLoggedIn()) {
                AccountStartUtil.INSTANCE.start(requireActivity(), "MineFragment", null, false);
            }
        });
        view.findViewById(MineResIds.rowVip).setOnClickListener(v -> RouterHelper.navigateTo("/mine/vipPurchasePage"));
        view.findViewById(MineResIds.rowSetting).setOnClickListener(v -> RouterHelper.navigateTo("/mine/settingPage"));
        view.findViewById(MineResIds.rowFeedback).setOnClickListener(v -> RouterHelper.navigateTo("/mine/feedbackPage"));
        view.findViewById(MineResIds.rowAbout).setOnClickListener(v -> RouterHelper.navigateTo("/mine/aboutPage"));
        // Sends title_key and url_key, the same bundle keys that AboutActivity and SettingActivity
        // pass to the web page route.
        view.findViewById(MineResIds.rowPrivacy).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("title_key", getString(MineResIds.stringPrivacy));
            bundle.putString("url_key", "https://www.vendor.example/privacy");
            RouterHelper.navigateWithBundle("/mine/webPage", bundle);
        });
        rowLogout.setOnClickListener(v -> RouterHelper.navigateTo("/mine/logoutPage"));
        // Registration comes after the views are bound, because a notification ends in showState,
        // which writes to tvName, tvVip and rowLogout.
        UserInfoCache.getInstance().addObserver(this);
        VipInfoCache.getInstance().addObserver(this);
        showState();
    }

    @Override
    public void onDestroyView() {
        // Without this the caches would keep calling update after the view is gone; onViewCreated
        // registers again when a new view is created.
        UserInfoCache.getInstance().deleteObserver(this);
        VipInfoCache.getInstance().deleteObserver(this);
        super.onDestroyView();
    }

    @Override
    public void update(Observable o, Object arg) {
        // Observable notifies on the caller's thread, so showState is posted to the view to run on
        // the UI thread. The null check drops notifications that arrive once the view is gone.
        if (getView() != null) {
            getView().post(this::showState);
        }
    }

    private void showState() {
        UserInfoCache userCache = UserInfoCache.getInstance();
        UserInfo userInfo = userCache.getUserInfo();
        // Both checks are needed: a logged-in flag without a UserInfo object falls through to the
        // logged-out display.
        if (userCache.isLoggedIn() && userInfo != null) {
            String name = userInfo.getShowName();
            // An empty display name falls back to the user id. For example, a show name of ""
            // displays getUser().getUser_id() instead.
            tvName.setText(TextUtils.isEmpty(name) ? userInfo.getUser().getUser_id() : name);
            rowLogout.setVisibility(View.VISIBLE);
        } else {
            tvName.setText(MineResIds.stringLogin);
            rowLogout.setVisibility(View.GONE);
        }
        // The VIP line is set whatever the login state, directly from VipInfoCache.
        tvVip.setText(VipInfoCache.getInstance().isActivated() ? MineResIds.stringVipActive : MineResIds.stringVipNone);
    }
}
