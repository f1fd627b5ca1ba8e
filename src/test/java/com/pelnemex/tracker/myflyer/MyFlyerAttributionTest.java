/*
 * Starts MyFlyerHelper with a product id, app type and callback, waits for the callback, and
 * checks both ends of the attribution. The callback must receive an id of A followed by digits,
 * the organic channel and true. The JSON body posted to /base/flyer/attributions/client must carry
 * the same proid and apptype.
 */
package com.pelnemex.tracker.myflyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.pelnemex.common.CommonApplication;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandIn;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyFlyerAttributionTest {
    @Test
    public void selfAttributionReportsTheDeviceAndHandsBackTheChannel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer server = StandIn.point(app);
        server.reset();
        CommonApplication.getInstance().init();
        // A thread-safe list is used because the callback may add to it off the test thread while
        // await polls it.
        List<String> results = new CopyOnWriteArrayList<>();

        MyFlyerHelper.getInstance().setProductId("442").setAppType("chn-test")
                .setCallback((id, appType, ok) -> results.add(id + " " + appType + " " + ok))
                .init(app).start();
        StandIn.await(() -> !results.isEmpty());

        // The result line is the assertion message, so a mismatch shows what the callback
        // received.
        assertTrue(results.get(0), results.get(0).matches("A\\d+ organic true"));
        JSONObject sent = new JSONObject(server.requests("/base/flyer/attributions/client").get(0).body);
        assertEquals("442", sent.getString("proid"));
        assertEquals("chn-test", sent.getString("apptype"));
    }
}
