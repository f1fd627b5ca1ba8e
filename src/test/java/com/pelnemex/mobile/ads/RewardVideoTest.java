/*
 * Plays a filled reward video for slot 10045 and checks the order of the listener callbacks. The
 * countdown ends first, the reward comes only after more looper time has passed, and the close and
 * onClosed come last. heard records each callback's name in the order it fires. tearDown turns
 * TTAdSdk filling off again.
 */
package com.pelnemex.mobile.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity;
import com.pelnemex.common.CommonApplication;
import com.pelnemex.mobile.ads.custom.AdInfo;
import com.pelnemex.mobile.ads.strategy.logic.LoadStartMode;
import com.pelnemex.mobile.ads.strategy.logic.RewardVideoAdLogic;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ads.splash.RewardAdLoader;
import app.ads.AdsManager;
import standin.StandIn;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RewardVideoTest {
    private final List<String> heard = new ArrayList<>();

    @After
    public void tearDown() {
        TTAdSdk.setStandInFill(false);
    }

    @Test
    public void theRewardArrivesOnlyAfterTheFilledVideoCompletes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer server = StandIn.point(app);
        server.reset();
        CommonApplication.getInstance().init();
        AdsManager.getInstance().withApplication(app).setProId("442");
        AdSlots.pull(server);
        AdsManager.getInstance().init();
        TTAdSdk.setStandInFill(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // startRewardVideoAd only starts the load; the callbacks are traced below as the main
        // looper runs.
        assertTrue(new RewardVideoAdLogic("10045").startRewardVideoAd(activity, new AdInfo(35, 10), new RewardAdLoader.RewardShowListener() {
            @Override
            public void onShowReady(Activity wrapping) {
                heard.add("countdownOver");
            }

            @Override
            public void onShowFailed(Activity wrapping, int watched) {
                heard.add("back" + watched);
            }

            @Override
            public void onShowAt(Activity wrapping, int watched) {
                heard.add("close" + watched);
                // The listener finishes the wrapping activity itself when the close is reported.
                wrapping.finish();
            }

            @Override
            public void onShowDismissed() {
                heard.add("recordOver");
            }

            @Override
            public void onRewarded(boolean b) {
                heard.add("rewarded" + b);
            }

            @Override
            public void onClosed(boolean b) {
                heard.add("closed" + b);
            }
        }, LoadStartMode.zero));
        // Idling the main looper lets the load complete and the SDK start its ad activity, which
        // Robolectric records instead of launching.
        shadowOf(Looper.getMainLooper()).idle();

        // the SDK opens its ad page; the host starts it
        Intent adPage = shadowOf(app).getNextStartedActivity();
        assertEquals(TTRewardVideoActivity.class.getName(), adPage.getComponent().getClassName());
        // The ad activity is built by hand from the recorded Intent, because Robolectric does not
        // launch the activities that were started.
        ActivityController<TTRewardVideoActivity> page = Robolectric.buildActivity(TTRewardVideoActivity.class, adPage).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals(List.of("countdownOver"), heard);

        // 19 more simulated seconds, 31 in all, bring onRewarded(true); the close later reports
        // watched as 30.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertEquals(List.of("countdownOver", "rewardedtrue"), heard);

        // the overlay's close button, then the page goes away
        ViewGroup decor = (ViewGroup) page.get().getWindow().getDecorView();
        // The close control is found by position: the last child of the decor view is taken as the
        // overlay and its second child as the button, which the × text confirms.
        ViewGroup overlay = (ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
        View close = overlay.getChildAt(1);
        assertEquals("×", ((TextView) close).getText().toString());
        close.performClick();
        // By the final check, only the close with 30 and onClosed(true) have been added;
        // onShowFailed and onShowDismissed never fire in this run.
        page.pause().stop().destroy();
        assertEquals(List.of("countdownOver", "rewardedtrue", "close30", "closedtrue"), heard);
    }
}
