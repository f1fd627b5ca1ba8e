/*
 * Walks through unlocking a VIP wallpaper with a reward ad. Setup runs in order: CommonApplication
 * init, the ads product id, the slot config placed on the server, slot loading awaited, then
 * AdsManager.init and the TTAdSdk fill switch. Wallpaper 77 has vip 1. Tapping set shows a
 * BottomDialog: cancel starts VipPurchaseActivity, and confirm starts TTRewardVideoActivity. The
 * test then advances the main looper clock and checks that isAdValid(77) turns true only after the
 * video page's close control is clicked.
 */
package com.pelnemex.main.page.wallpaper.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity;
import com.google.gson.Gson;
import com.pelnemex.api.bean.Wallpaper;
import com.pelnemex.common.CommonApplication;
import com.pelnemex.main.R;
import com.pelnemex.main.dialog.BottomDialog;
import com.pelnemex.mine.page.purchase.VipPurchaseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ads.AdsManager;
import app.ads.slot.AdsSlotHelper;
import app.prefs.WallpaperAdManager;
import standin.StandIn;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VipWallpaperUnlockTest {

    @After
    public void tearDown() {
        TTAdSdk.setStandInFill(false);
    }

    @Test
    public void aVipWallpaperOffersTheRewardAdAndAWatchedAdUnlocksIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer server = StandIn.point(app);
        CommonApplication.getInstance().init();
        AdsManager.getInstance().withApplication(app).setProId("442");
        // The slot config maps slot 10045 to one platform slot. It has to be on the server before
        // asyncLoadSlotsInfo requests it.
        server.setAdSlots("{\"apps\":{\"1\":\"5000001\"},\"slots\":{\"10045\":{\"description\":\"reward video\",\"limit\":0,"
                + "\"type\":\"2\",\"platforms\":[{\"slotid\":\"945000001\",\"type\":\"1\"}]}}}");
        AtomicBoolean slots = new AtomicBoolean();
        AdsSlotHelper.asyncLoadSlotsInfo(ok -> slots.set(true));
        // Waits until the slot callback has fired, so the slots are loaded before AdsManager.init
        // runs on the next line.
        StandIn.await(slots::get);
        AdsManager.getInstance().init();
        TTAdSdk.setStandInFill(true);
        ArrayList<Wallpaper> list = new ArrayList<>();
        // Gson builds a Wallpaper with id 77 and vip 1. The same id is later passed to isAdValid
        // and checked through isLocked.
        list.add(new Gson().fromJson("{\"id\":77,\"vip\":1,\"wallpaper_url\":\"http://127.0.0.1:9/vip.png\"}", Wallpaper.class));
        Intent intent = new Intent(app, StaticWallpaperDetailActivity.class).putExtra("wallpaper_list_key", list);
        StaticWallpaperDetailActivity activity = Robolectric.buildActivity(StaticWallpaperDetailActivity.class, intent).setup().get();

        // not VIP: setting it offers the choice instead of setting it; one way is the VIP page
        activity.findViewById(R.id.llSetWallpaper).performClick();
        BottomDialog choice = (BottomDialog) ShadowDialog.getLatestDialog();
        assertTrue(choice.isShowing());
        // The cancel answer is given with a null view. Its route is shown by the started activity
        // being VipPurchaseActivity.
        choice.onCancelClick(null);
        StandIn.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(VipPurchaseActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A second tap is needed for the ad path. The dialog is fetched again from ShadowDialog,
        // because the first one has been answered.
        activity.findViewById(R.id.llSetWallpaper).performClick();
        choice = (BottomDialog) ShadowDialog.getLatestDialog();

        // watch the ad: the reward page opens; the wallpaper stays locked until the video is done
        choice.onConfirmClick(null);
        StandIn.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent adPage = shadowOf(app).getNextStartedActivity();
        assertEquals(TTRewardVideoActivity.class.getName(), adPage.getComponent().getClassName());
        ActivityController<TTRewardVideoActivity> page = Robolectric.buildActivity(TTRewardVideoActivity.class, adPage).setup();
        // At 12 seconds of looper time the ad is still not valid, so watching part of the video
        // does not unlock the wallpaper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertFalse(WallpaperAdManager.getInstance().isAdValid(77));
        // Another 19 seconds, 31 in total, before the close control is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        ViewGroup decor = (ViewGroup) page.get().getWindow().getDecorView();
        // Finds the close control by position: the second child of the last child of the decor
        // view. A change to that view tree breaks this lookup.
        View close = ((ViewGroup) decor.getChildAt(decor.getChildCount() - 1)).getChildAt(1);
        close.performClick();
        assertTrue(WallpaperAdManager.getInstance().isAdValid(77));
        // isLocked now reports the wallpaper as unlocked, tying the ad record to the detail page's
        // lock rule.
        assertFalse(StaticWallpaperDetailActivity.isLocked(list.get(0)));
    }
}
