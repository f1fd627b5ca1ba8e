/*
 * Pages through static wallpapers with a BannerAdapter and applies, downloads or previews the
 * shown one. Every action starts from current(), which maps the pager position into the list and
 * yields null when the list is empty. Set and download then pass isLocked, which
 * DynamicWallpaperDetailActivity also uses, before WallpaperHelper runs and its message appears as
 * a two-second toast. A locked wallpaper opens the unlock dialog instead.
 */
package com.pelnemex.main.page.wallpaper.detail;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelnemex.api.bean.Wallpaper;
import com.pelnemex.baselib.manager.bean.WallPaperAdBean;
import com.pelnemex.main.LayoutIds;
import com.pelnemex.main.R;
import com.pelnemex.main.adapter.BannerAdapter;
import com.pelnemex.main.databinding.MainActivityStaticWallpaperDetailBinding;
import com.pelnemex.main.dialog.BottomDialog;
import com.pelnemex.main.model.TextItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.prefs.WallpaperAdManager;
import app.reward.RewardAdHelper;
import app.router.RouterHelper;
import app.vip.network.VipInfoCache;
import app.wallpaper.WallpaperHelper;
import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * Static wallpaper detail: pages through the list it was opened with ("wallpaper_list_key", from
 * "position_key"). Sets the shown wallpaper as home (type 0) or lock (type 1) wallpaper or
 * downloads it (type 2); a tap on the wallpaper hides or shows the buttons, a long press on a set
 * button previews the wallpaper on a desktop or lock screen. A VIP wallpaper needs VIP or an ad
 * watched within 24 h.
 */
@Route(path = "/main/staticWallpaperPage")
public class StaticWallpaperDetailActivity extends BaseActivity<MainActivityStaticWallpaperDetailBinding, BaseViewModel> {

    private List<Wallpaper> wallpapers = new ArrayList<>();
    private BannerAdapter adapter;
    /**
     * Bound to the layout; starts true and flips on each visibility event, which hides or shows
     * the buttons.
     */
    private boolean flag = true;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return LayoutIds.staticWallpaperDetail;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        EventBus.getDefault().register(this);
        List<Wallpaper> list = (List<Wallpaper>) getIntent().getSerializableExtra("wallpaper_list_key");
        if (list != null) {
            wallpapers = list;
        }
        binding.setView(this);
        binding.setFlag(flag);
        // The adapter starts empty and receives the list after the pager holds it.
        adapter = new BannerAdapter(new ArrayList<Wallpaper>());
        binding.viewPager.setAdapter(adapter);
        adapter.setWallpapers(wallpapers);
        binding.viewPager.setCurrentItem(getIntent().getIntExtra("position_key", 0), false);

        binding.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.llSetWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWallpaper(0);
            }
        });
        binding.llGetLockWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWallpaper(1);
            }
        });
        binding.llDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWallpaper(2);
            }
        });
        // Returns true so the long press is consumed and the normal click, which would set the
        // wallpaper, does not fire as well.
        binding.llSetWallpaper.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                preview("/main/desktopPreviewPage");
                return true;
            }
        });
        binding.llGetLockWallpaper.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                preview("/main/lockPreviewPage");
                return true;
            }
        });
    }

    @Nullable
    private Wallpaper current() {
        if (wallpapers.isEmpty()) {
            return null;
        }
        // The adapter holds the same list, so the pager position indexes it directly.
        return wallpapers.get(binding.viewPager.getCurrentItem());
    }

    private void preview(String path) {
        Wallpaper wallpaper = current();
        if (wallpaper == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("wallpaper_url_key", wallpaper.getWallpaper_url());
        // The preview pages read the URL from this same key.
        RouterHelper.navigateWithBundle(path, bundle);
    }

    /**
     * type 0 home, 1 lock, 2 download; the helper answers on a worker thread.
     */
    public void setWallpaper(int type) {
        final Wallpaper wallpaper = current();
        if (wallpaper == null) {
            return;
        }
        if (isLocked(wallpaper)) {
            showUnlockDialog(wallpaper);
            return;
        }
        // The result message is shown for success and failure alike; isSuccess is not used.
        WallpaperHelper.setWallpaperFromCache(this, type, wallpaper.getWallpaper_url(), new WallpaperHelper.WallpaperCallback() {
            @Override
            public void onResult(boolean isSuccess, final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(msg);
                    }
                });
            }
        });
    }

    /**
     * Package-private and static so the video page shares the rule. A wallpaper is locked only
     * when all three hold; for example, vip 1, VIP inactive and no valid ad record for the id
     * means locked, while vip 0 is never locked.
     */
    static boolean isLocked(Wallpaper wallpaper) {
        return wallpaper.getVip() == 1 && !VipInfoCache.getInstance().isActivated()
                && !WallpaperAdManager.getInstance().isAdValid((int) wallpaper.getId());
    }

    /**
     * Confirm watches a reward ad, which unlocks the wallpaper for 24 h; cancel opens the VIP page.
     */
    private void showUnlockDialog(final Wallpaper wallpaper) {
        final BottomDialog dialog = new BottomDialog(this, R.style.CommonBusiness_CustomDialog);
        dialog.setListener(new BottomDialog.BottomDialogListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                // The wallpaper is not applied after the ad; the user taps the button again once
                // the unlock is recorded.
                RewardAdHelper.loadRewardAd(StaticWallpaperDetailActivity.this, new RewardAdHelper.RewardCallback() {
                    @Override
                    public void onResult(boolean adExposure) {
                        if (adExposure) {
                            // The expiry comes from the ad manager; isAdValid for this id then
                            // unlocks the wallpaper until that time.
                            WallpaperAdManager.getInstance().updateAd(new WallPaperAdBean((int) wallpaper.getId(),
                                    WallpaperAdManager.getInstance().getExpiryTime()));
                        }
                    }
                });
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
                RouterHelper.navigateTo("/mine/vipPurchasePage");
            }
        });
        dialog.show();
    }

    private void showToast(String msg) {
        binding.tvToast.setText(msg);
        binding.tvToast.setVisibility(View.VISIBLE);
        // Cancels a pending hide, so a second toast within two seconds still stays its full two
        // seconds.
        binding.tvToast.removeCallbacks(hideToast);
        binding.tvToast.postDelayed(hideToast, 2000);
    }

    /**
     * A single instance, so removeCallbacks can find the hide that is already posted.
     */
    private final Runnable hideToast = new Runnable() {
        @Override
        public void run() {
            binding.tvToast.setVisibility(View.GONE);
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TextItem item) {
        // Only this text toggles the flag; the same post also flips the video detail page if it is
        // registered.
        if ("CHANG_WALLPAPER_VISIBLE_NOTIFICATION".equals(item.getText())) {
            flag = !flag;
            binding.setFlag(flag);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
