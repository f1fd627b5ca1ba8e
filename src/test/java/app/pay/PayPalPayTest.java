/*
 * Runs a PayPal payment up to the point where its web page opens. After the common app,
 * credentials and PayConfig are set up, PayPalPayLogic.startPayPal asks the StandInServer for an
 * order and then starts PayPalH5Activity with the payment URL. The test waits for that start, then
 * checks the page's extras, the callbacks heard so far and the single order request.
 */
package app.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.pelnemex.common.CommonApplication;
import com.pelnemex.payment.api.callback.PayCallback;
import com.pelnemex.payment.api.callback.PayCallbackManager;
import com.pelnemex.payment.api.callback.PayMethod;
import com.pelnemex.payment.ui.activity.PayPalH5Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.crypto.CryptoUtil;
import app.pay.logic.PayPalPayLogic;
import standin.StandIn;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayPalPayTest {
    @After
    public void tearDown() {
        // PayCallbackManager is shared across tests, so clearing its callback keeps this test's
        // listener from hearing later payments.
        PayCallbackManager.getInstance().setPayCallback(null);
    }

    @Test
    public void anOrderAtTheServerOpensItsPayPalPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer server = StandIn.point(app);
        server.reset();
        CommonApplication.getInstance().init();
        // The app id and key of the StandInServer are set before any payment request is made.
        CryptoUtil.setCredentials(StandInServer.APP_ID, StandInServer.APP_KEY);
        PayConfig.getInstance().init(app).putExtraParam("source", "vip_page");
        // A copy-on-write list lets callbacks append from another thread while the test reads it.
        List<String> heard = new CopyOnWriteArrayList<>();
        PayCallbackManager.getInstance().setPayCallback(new PayCallback() {
            @Override
            public void onFailure(PayMethod payType, String msg) {
                heard.add("failure " + payType);
            }

            @Override
            public void onStart(PayMethod payType) {
                heard.add("start " + payType);
            }

            // Processing is not recorded, so heard only ever holds start, success, failure or
            // cancel entries.
            @Override
            public void onProcessing(PayMethod payType) {
            }

            @Override
            public void onSuccess(PayMethod payType, String outTradeNo, String orderToken) {
                heard.add("success " + payType);
            }

            @Override
            public void onCancel(PayMethod payType) {
                heard.add("cancel " + payType);
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The arguments are the bearer token, a product id and an empty map of extra arguments.
        new PayPalPayLogic(activity).startPayPal("token-1", "paypal_vip_month", Collections.emptyMap());
        // The page starts only after the order answer has arrived, so the test waits until any
        // activity has been started.
        StandIn.await(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(PayPalH5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("token-1", page.getStringExtra("token_key"));
        assertTrue(page.getStringExtra("url_key").contains("/base/payment/paypal/T"));
        // Only start has fired: the page is open but has not finished, so there is no success,
        // failure or cancel yet.
        assertEquals(List.of("start PAYPAL"), heard);
        List<StandInServer.Hit> orders = server.requests("/base/payment/providers/paypal/android/transactions");
        // Exactly one order request was made, and it carries the token as a Bearer authorization
        // header.
        assertEquals(1, orders.size());
        assertEquals("Bearer token-1", orders.get(0).headers.get("authorization"));
    }
}
