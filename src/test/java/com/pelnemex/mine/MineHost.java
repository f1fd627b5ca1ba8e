/*
 * Shared setup for the Mine page tests. start() points the app at the StandInServer, sets the
 * crypto credentials, runs GlobalApplication.initSdks and registers LoginObserver, and is called
 * first in every Mine test. mineTab() hosts a new MineFragment. logIn() registers and logs in a
 * unique user. open() taps a row and builds the activity it started. idle() runs what is queued on
 * the main looper. The class keeps no state of its own between calls.
 */
package com.pelnemex.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.pelnemex.account.bean.BaseUserInfo;
import com.pelnemex.account.utils.LoginResponseKt;
import com.pelnemex.baselib.init.GlobalApplication;
import com.pelnemex.mine.page.MineFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.account.AccountApis;
import app.crypto.CryptoUtil;
import app.vip.cache.LoginObserver;
import app.vip.cache.UserInfoCache;
import app.vip.network.VipInfoCache;
import standin.StandIn;
import standin.StandInServer;

/**
 * Test side of the Mine pages: the app (GlobalApplication) after the user agreed to the terms,
 * pointed at the stand-in server, with MainActivity's LoginObserver registered; the Mine tab in
 * a host activity; users registered at the passport stand-in and logged in the app's way.
 */
public final class MineHost {
    /**
     * The password logIn registers with. Tests reuse it to confirm account deletion and to try
     * logging in again.
     */
    public static final String PASSWORD = "secret123";

    public static StandInServer start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer server = StandIn.point(app);
        // The server's APP_ID and APP_KEY are set as credentials before initSdks runs.
        CryptoUtil.setCredentials(StandInServer.APP_ID, StandInServer.APP_KEY);
        ((GlobalApplication) app).initSdks();
        LoginObserver.getInstance().register();
        return server;
    }

    /** The Mine tab as MainActivity shows it. */
    public static MineFragment mineTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        return mine;
    }

    /** Registers an email user and logs it in: parseUserResponse posts it to LoginObserver. */
    public static String logIn() throws Exception {
        // System.nanoTime in the address gives each call a new email, so repeated registrations in
        // one run are separate accounts.
        String email = "mine" + System.nanoTime() + "@example.com";
        MutableLiveData<BaseUserInfo> user = new MutableLiveData<>();
        // The last LiveData is passed but not observed. Only the user value is awaited below.
        AccountApis.INSTANCE.getRegisterApi().registerByEmailPwd(email, PASSWORD, "US", user, new MutableLiveData<>());
        StandIn.await(() -> user.getValue() != null);
        LoginResponseKt.parseUserResponse(RuntimeEnvironment.getApplication(), "MineHost", "email", user.getValue());
        // Waits for both the user cache and the VIP cache, because the Mine tests read the login
        // state and the VIP line.
        StandIn.await(() -> UserInfoCache.getInstance().isLoggedIn() && VipInfoCache.getInstance().getVipInfo() != null);
        return email;
    }

    /** Taps a view of the Mine tab and builds the page the route starts. */
    public static <T extends Activity> T open(MineFragment mine, int rowId, Class<T> page) {
        mine.requireView().findViewById(rowId).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Compares class names, so a tap that starts the wrong page fails with the class that was
        // actually started.
        if (!page.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("started " + next.getComponent().getClassName());
        }
        return Robolectric.buildActivity(page, next).setup().get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
