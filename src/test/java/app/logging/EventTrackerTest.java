/*
 * Checks one event end to end. EventTracker is set up with an id, fixed extras and an extras
 * provider, and logEvent is called once. The test then polls the StandInServer until the logstore
 * path for that same id has a request, and reads its JSON body for the topic, the tag and the
 * merged log record.
 */
package app.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

import standin.StandIn;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventTrackerTest {
    @Test
    public void eventReachesTheLogstoreWithCommonAndCustomFields() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer server = StandIn.point(app);
        server.reset();

        // The map given to setExtras is fixed, while setExtraProvider supplies its map through a
        // callback; both sets of fields end up in the same log entry below.
        EventTracker tracker = EventTracker.getInstance().init(app, "442")
                .setExtras(Collections.singletonMap("__version__", "1.0"))
                .setExtraProvider(() -> Collections.singletonMap("__uuid__", "u1"));

        assertTrue(tracker.logEvent("expose_template"));

        List<StandInServer.Hit> hits = server.requests("/logstores/442/track");
        // Polls every 20 ms for up to 10 seconds, because logEvent returns before the server has
        // seen the request.
        for (long end = System.currentTimeMillis() + 10_000; hits.isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            hits = server.requests("/logstores/442/track");
        }
        JSONObject body = new JSONObject(hits.get(0).body);
        assertEquals("WxBehavior", body.getString("__topic__"));
        assertEquals("WxBehavior", body.getJSONObject("__tags__").getString("tag"));
        JSONObject log = body.getJSONArray("__logs__").getJSONObject(0);
        // The event name becomes a key of the log record, with an empty string as its value.
        assertEquals("", log.getString("expose_template"));
        assertEquals("1.0", log.getString("__version__"));
        assertEquals("u1", log.getString("__uuid__"));
    }
}
