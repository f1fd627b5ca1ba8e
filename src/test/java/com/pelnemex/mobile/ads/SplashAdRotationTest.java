/*
 * Loads the splash slot 10044 into a container and checks how it falls back from one platform to
 * the next, and what it tracks. With nothing filled, every platform fails in turn and the listener
 * hears a single failure. With TTAdSdk filling, the first platform's placeholder shows, and its
 * later close reaches the listener as a failure.
 */
package com.pelnemex.mobile.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.pelnemex.common.CommonApplication;
import com.pelnemex.mobile.ads.strategy.logic.LoadStartMode;
import com.pelnemex.mobile.ads.strategy.logic.SplashAdLogic;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ads.AdsManager;
import standin.StandIn;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplashAdRotationTest {
    private StandInServer server;
    private Activity activity;
    private FrameLayout container;
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StandIn.point(app);
        server.reset();
        CommonApplication.getInstance().init();
        AdsManager.getInstance().withApplication(app).setProId("442").setAppName("ApowerWidgets");
        AdSlots.pull(server);
        AdsManager.getInstance().init();
        // This second reset drops the slot pull and any init requests, so AdEvents counts only the
        // track events the splash sends.
        server.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void tearDown() {
        TTAdSdk.setStandInFill(false);
    }

    /**
     * Each call builds a new SplashAdLogic for slot 10044; heard records success or failed as the
     * listener reports them.
     */
    private boolean load() {
        return new SplashAdLogic("10044").loadSplashAdWithMode(activity, container, new SplashAdLogic.SplashLoadListener() {
            @Override
            public void onLoadFailed() {
                heard.add("failed");
            }

            @Override
            public void onLoadSuccess() {
                heard.add("success");
            }
        }, LoadStartMode.zero);
    }

    @Test
    public void eachPlatformFailsInTheSlotOrderThenTheSplashGivesUp() throws Exception {
        // true only means the load was started; the outcome arrives through the listener once the
        // looper idles.
        assertTrue(load());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("failed"), heard);
        // slot order Pangle, GDT, Baidu, Kuaishou; TrackHelper's platform codes 1, 3, 2, 4 (events
        // arrive in any order: each is sent on its own)
        Map<String, String> platformBySeq = new HashMap<>();
        // AdEvents waits for four events, one per failed load; a missing or repeated ad_load_seq
        // would shrink the map, and the comparison below would then fail.
        for (Map<String, String> event : AdEvents.received(server, 4)) {
            assertEquals("load", event.get("ad_action"));
            assertEquals("0", event.get("ad_status"));
            assertEquals("442", event.get("pro_id"));
            platformBySeq.put(event.get("ad_load_seq"), event.get("ad_platform"));
        }
        assertEquals(Map.of("1", "1", "2", "3", "3", "2", "4", "4"), platformBySeq);
    }

    @Test
    public void aFilledPlatformShowsItsPlaceholderUntilItCloses() throws Exception {
        TTAdSdk.setStandInFill(true);
        assertTrue(load());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("success"), heard);
        // The filled platform puts a text view into the container as its placeholder.
        assertTrue(((TextView) container.getChildAt(0)).getText().toString().startsWith("Pangle ad"));
        Map<String, String> actions = new HashMap<>();
        // Keyed by action, so the load and the show must each report status 1; a second event with
        // the same action would overwrite the first.
        for (Map<String, String> event : AdEvents.received(server, 2)) {
            actions.put(event.get("ad_action"), event.get("ad_status"));
        }
        assertEquals(Map.of("load", "1", "show", "1"), actions);

        // Six more simulated seconds let the placeholder close by itself, which the listener
        // receives as onLoadFailed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // the close reaches the listener as the end of the splash, which lets the app go on
        assertEquals(List.of("success", "failed"), heard);
        // The close is sent seconds after the load and show events, so it is taken as the third
        // event in the request log.
        assertEquals("close", AdEvents.received(server, 3).get(2).get("ad_action"));
    }
}
