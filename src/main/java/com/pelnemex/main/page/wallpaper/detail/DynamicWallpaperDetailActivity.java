/*
 * Pages through the video wallpapers passed in the intent and applies the shown one as a live
 * wallpaper. A tap on set checks the VIP lock shared with StaticWallpaperDetailActivity, then
 * WallpaperHelper fetches the video. On success, the local file path recorded for that URL is
 * handed to VideoWallpaperService, and the system live-wallpaper preview is opened for that
 * service. The unlock dialog offers a reward ad or the VIP page, and an EventBus text event
 * toggles the flag bound to the layout.
 */
package com.pelnemex.main.page.wallpaper.detail;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelnemex.api.bean.Wallpaper;
import com.pelnemex.baselib.database.entity.LocalWallpaperInfo;
import com.pelnemex.baselib.database.manager.LocalWallpaperInfoManager;
import com.pelnemex.baselib.manager.bean.WallPaperAdBean;
import com.pelnemex.main.LayoutIds;
import com.pelnemex.main.R;
import com.pelnemex.main.adapter.WallpaperPagerAdapter;
import com.pelnemex.main.databinding.MainActivityDynamicWallpaperDetailBinding;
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
import app.wallpaper.WallpaperHelper;
import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * Video wallpaper detail: pages through the list it was opened with, playing each video. "Set"
 * downloads the shown video (WallpaperHelper type 2) and offers it to the system's live-wallpaper
 * chooser through VideoWallpaperService. A VIP video needs VIP or an ad watched within 24 h.
 */
@Route(path = "/main/dynamicWallpaperPage")
public class DynamicWallpaperDetailActivity extends BaseActivity<MainActivityDynamicWallpaperDetailBinding, BaseViewModel> {

    /**
     * Empty until the intent supplies a list; the adapter pages over the same instance.
     */
    private List<Wallpaper> wallpapers = new ArrayList<>();
    private WallpaperPagerAdapter adapter;
    /**
     * Bound to the layout; starts true and flips on each visibility event.
     */
    private boolean flag = true;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return LayoutIds.dynamicWallpaperDetail;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Registered here and unregistered in onDestroy; without the unregister, the bus would
        // keep a reference to this activity after it closes.
        EventBus.getDefault().register(this);
        // A missing extra leaves the empty list, and setWallpaper then does nothing.
        List<Wallpaper> list = (List<Wallpaper>) getIntent().getSerializableExtra("wallpaper_list_key");
        if (list != null) {
            wallpapers = list;
        }
        binding.setFlag(flag);
        adapter = new WallpaperPagerAdapter(getSupportFragmentManager(), getLifecycle(), wallpapers);
        binding.viewPager.setAdapter(adapter);
        // Opens on the tapped item without a scroll animation, at index 0 if no position is given.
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
                setWallpaper();
            }
        });
    }

    public void setWallpaper() {
        if (wallpapers.isEmpty()) {
            return;
        }
        final Wallpaper wallpaper = wallpapers.get(binding.viewPager.getCurrentItem());
        // Applies the same rule as the static page: a VIP item, no active VIP, and no still-valid
        // ad unlock for its id.
        if (StaticWallpaperDetailActivity.isLocked(wallpaper)) {
            showUnlockDialog(wallpaper);
            return;
        }
        final String url = wallpaper.getWallpaper_url();
        // Type 2 only fetches the file; the video is applied through the live wallpaper flow
        // below.
        WallpaperHelper.setWallpaperFromCache(this, 2, url, new WallpaperHelper.WallpaperCallback() {
            @Override
            public void onResult(final boolean isSuccess, final String msg) {
                // The helper answers on a worker thread, so view updates and startActivity are
                // moved to the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The helper's success alone is not enough: the local path comes from the
                        // record stored under this URL, and a missing record is reported with the
                        // helper's message.
                        LocalWallpaperInfo info = LocalWallpaperInfoManager.getInstance(DynamicWallpaperDetailActivity.this).findByUrl(url);
                        if (!isSuccess || info == null) {
                            showToast(msg);
                            return;
                        }
                        // The path is set before the intent is sent, so it is already in place by
                        // the time the system can start the service.
                        VideoWallpaperService.setVideoPath(info.getLocalPath());
                        // Opens the system's live-wallpaper preview for this app's
                        // VideoWallpaperService; the user still has to confirm there.
                        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                new ComponentName(DynamicWallpaperDetailActivity.this, VideoWallpaperService.class));
                        startActivity(intent);
                    }
                });
            }
        });
    }

    private void showUnlockDialog(final Wallpaper wallpaper) {
        final BottomDialog dialog = new BottomDialog(this, R.style.CommonBusiness_CustomDialog);
        dialog.setListener(new BottomDialog.BottomDialogListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                // The wallpaper is not set after the ad. The user taps set again, and isLocked
                // then passes for this id until the stored expiry.
                RewardAdHelper.loadRewardAd(DynamicWallpaperDetailActivity.this, new RewardAdHelper.RewardCallback() {
                    @Override
                    public void onResult(boolean adExposure) {
                        if (adExposure) {
                            // Recorded only if the ad was shown. The id is cast to int, which is
                            // also the key isLocked checks.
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
        binding.tvToast.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.tvToast.setVisibility(View.GONE);
            }
        }, 2000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TextItem item) {
        // Only this text toggles the flag; both detail activities subscribe, so one post flips
        // every registered one.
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
