/*
 * Runs the VIP pull for a freshly registered user. The account is made through the register API.
 * Saving its UserInfo in LoginObserver sets off the first pull, and after the server's record is
 * changed, VipInfoLoader.loadVipInfo sets off the second. VipInfoCache holds the result each time,
 * and the test polls it.
 */
package app.vip.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.pelnemex.account.bean.BaseUserInfo;
import com.pelnemex.api.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.account.AccountApis;
import app.crypto.CryptoUtil;
import app.vip.cache.LoginObserver;
import standin.StandIn;
import standin.StandInServer;

/** The VIP pull after a login: signed, encrypted request; the answer decrypts to the cached VIP record. */
@RunWith(RobolectricTestRunner.class)
public class VipInfoLoaderTest {

    @Test
    public void aLoginPullsTheVipRecordWhichSaysNotVipUntilTheServerSetsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer server = StandIn.point(app);
        CryptoUtil.setCredentials(StandInServer.APP_ID, StandInServer.APP_KEY);
        MutableLiveData<BaseUserInfo> user = new MutableLiveData<>();
        // A nanoTime-based address creates a new account, so its VIP record at the server starts
        // unset.
        AccountApis.INSTANCE.getRegisterApi().registerByEmailPwd("vip" + System.nanoTime() + "@example.com",
                "secret123", "US", user, new MutableLiveData<>());
        StandIn.await(() -> user.getValue() != null);
        UserInfo info = UserInfo.transform(user.getValue());

        LoginObserver.getInstance().saveUserInfo(info);
        // saveUserInfo alone is enough to start the pull; the cache fills once the answer is in.
        StandIn.await(() -> VipInfoCache.getInstance().getVipInfo() != null);
        assertEquals(1, server.requests("/base/vip/client/pull").size());
        assertFalse(VipInfoCache.getInstance().isVip());

        // setVip changes only the server's record; the cache still says not VIP until the next
        // pull.
        server.setVip(info.getUser().getUser_id(), true);
        VipInfoLoader.loadVipInfo(info);
        StandIn.await(() -> VipInfoCache.getInstance().isVip());
        // Index 1 is the second pull, the one made by loadVipInfo, and its headers include
        // x-encrypt.
        assertNotNull(server.requests("/base/vip/client/pull").get(1).headers.get("x-encrypt"));
    }
}
