/*
 * Lazily created singleton that reacts to login events once register() has subscribed it to
 * LoginEventBus. On a Success event it converts the user to UserInfo, stores it in UserInfoCache
 * with observers notified, starts an asynchronous VIP info load and shows a toast. Failure and
 * Complete events do nothing. saveUserInfo and updateLocalUser are public for callers that already
 * hold a UserInfo.
 */
package app.vip.cache;

import androidx.lifecycle.Observer;

import com.pelnemex.account.bean.BaseUserInfo;
import com.pelnemex.api.bean.UserInfo;
import com.pelnemex.baselib.init.GlobalApplication;
import com.blankj.utilcode.util.ToastUtils;

import g.b.a.tracking.LoginEventBus;
import g.b.a.model.LoginStateEvent;
import app.common.CommonStrings;

import app.vip.network.VipInfoLoader;

import java.util.Observable;

public class LoginObserver extends Observable {

    public static LoginObserver getInstance() {
        return LoginObserverHolder.instance;
    }

    private LoginObserver() {
        initObserver();
    }

    /**
     * Kept as a single field so the bus subscription always refers to the same listener object.
     */
    private final Observer<LoginStateEvent> loginListener = this::onAccountEvent;


    private void initObserver() {
        GlobalApplication.getContext();
    }

    private void onAccountEvent(LoginStateEvent accountEvent) {
        if (accountEvent instanceof LoginStateEvent.Success) {
            BaseUserInfo user = ((LoginStateEvent.Success) accountEvent).getUser();
            handleLoginSuccess(user);
            ToastUtils.showShort(CommonStrings.LOGIN_SUCCESS);
        } else if (accountEvent instanceof LoginStateEvent.Failure) {
        } else if (accountEvent instanceof LoginStateEvent.Complete) {
        }
    }

    private void handleLoginSuccess(BaseUserInfo user) {
        saveUserInfo(UserInfo.transform(user));
    }

    /**
     * observeForever keeps the listener active without a lifecycle owner, so it receives events
     * until it is removed.
     */
    public void register() {
        LoginEventBus.INSTANCE.observeForever(loginListener);
    }

    public void saveUserInfo(UserInfo userInfo) {
        // A user without an identity token is dropped entirely, because the VIP request puts that
        // token in its Authorization header.
        if (userInfo == null || userInfo.getIdentity_token() == null) {
            return;
        }
        updateLocalUser(userInfo);
        // Runs after the local cache is updated; the VIP request is only enqueued here, and its
        // result arrives later through VipInfoCache.
        VipInfoLoader.loadVipInfo(userInfo);
    }

    public void updateLocalUser(UserInfo userInfo) {
        if (userInfo != null) {
            UserInfoCache.getInstance().setUserInfo(userInfo,true);
        }
    }


    /**
     * The holder defers creating the instance until getInstance is first called, and class
     * initialization guarantees that creation happens once.
     */
    private static class LoginObserverHolder {
        public static final LoginObserver instance = new LoginObserver();
    }
}
