/*
 * Logs in a new user, deletes the account from LogoutActivity with its password, and checks that
 * the app is logged out. It then tries the same email and password again and expects a State.Error
 * with no user, which shows the account is gone at the server as well.
 */
package com.pelnemex.mine.page.logout;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.lifecycle.MutableLiveData;

import com.pelnemex.account.bean.BaseUserInfo;
import com.pelnemex.mine.MineHost;
import com.pelnemex.mine.MineResIds;
import com.pelnemex.mine.page.MineFragment;
import com.zhy.http.okhttp.model.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.AccountApis;
import app.vip.cache.UserInfoCache;
import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class LogoutActivityTest {

    @Test
    public void deletingTheAccountRemovesItAtTheServer() throws Exception {
        MineHost.start();
        MineFragment mine = MineHost.mineTab();
        String email = MineHost.logIn();
        LogoutActivity page = MineHost.open(mine, MineResIds.rowLogout, LogoutActivity.class);

        ((EditText) page.findViewById(MineResIds.etPassword)).setText(MineHost.PASSWORD);
        page.findViewById(MineResIds.tvConfirm).performClick();
        // The page finishing is the signal the test waits on before checking the login state.
        StandIn.await(page::isFinishing);
        assertFalse(UserInfoCache.getInstance().isLoggedIn());

        MutableLiveData<BaseUserInfo> again = new MutableLiveData<>();
        MutableLiveData<State> state = new MutableLiveData<>();
        AccountApis.INSTANCE.getLoginApi().loginByAccountPassword(email, MineHost.PASSWORD, again, state);
        StandIn.await(() -> state.getValue() instanceof State.Error);
        // No user is posted on the failed login, so the account cannot be restored from the old
        // credentials.
        assertTrue(again.getValue() == null);
    }
}
