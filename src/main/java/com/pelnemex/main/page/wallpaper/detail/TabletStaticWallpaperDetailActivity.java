/*
 * Tablet detail pager for static wallpapers. The list and start index come from the
 * "wallpaper_list_key" and "position_key" extras, BannerAdapter pages through them, and the title
 * bar follows the selected page. The three action buttons all route through setWallpaper with a
 * type code. That method either offers a reward ad or VIP purchase for a locked wallpaper, or
 * hands the URL to WallpaperHelper and shows the result in an in-page toast view.
 */
package com.pelnemex.main.page.wallpaper.detail;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelnemex.api.bean.Wallpaper;
import com.pelnemex.baselib.manager.bean.WallPaperAdBean;
import com.pelnemex.main.LayoutIds;
import com.pelnemex.main.R;
import com.pelnemex.main.adapter.BannerAdapter;
import com.pelnemex.main.databinding.MainActivityTabletStaticWallpaperDetailBinding;
import com.pelnemex.main.dialog.BottomDialog;
import com.pelnemex.main.page.templatedetail.TemplateDetailViewModel;

import java.util.ArrayList;
import java.util.List;

import app.prefs.WallpaperAdManager;
import app.reward.RewardAdHelper;
import app.router.RouterHelper;
import app.wallpaper.WallpaperHelper;
import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * Tablet static wallpaper detail: the phone page's jobs with a title bar; a long press on "set"
 * opens the tablet preview.
 */
@Route(path = "/main/tabletStaticWallpaperPage")
public class TabletStaticWallpaperDetailActivity extends BaseActivity<MainActivityTabletStaticWallpaperDetailBinding, TemplateDetailViewModel> {

    /**
     * Starts empty so that current() and the page callback always have a list, even when the
     * intent carries none; the intent's list replaces it rather than being copied into it.
     */
    private List<Wallpaper> wallpapers = new ArrayList<>();
    private BannerAdapter adapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return LayoutIds.TABLET_STATIC_WALLPAPER_DETAIL;
    }

    @Override
    public int initVariableId() {
        return com.pelnemex.main.BindingVariables.viewModel;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The cast is unchecked; a missing extra leaves the empty default in place.
        List<Wallpaper> list = (List<Wallpaper>) getIntent().getSerializableExtra("wallpaper_list_key");
        if (list != null) {
            wallpapers = list;
        }
        // The adapter is built over an empty list and only receives the real list after it is
        // attached to the pager.
        adapter = new BannerAdapter(new ArrayList<Wallpaper>());
        binding.viewPager.setAdapter(adapter);
        adapter.setWallpapers(wallpapers);
        // Registered before setCurrentItem so that the jump to the start index also sets the
        // title; with position_key 3, the title becomes that of wallpapers.get(3).
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                binding.tvTitle.setText(wallpapers.get(position).getTitle());
            }
        });
        // Passing false jumps without the scroll animation; with no extra, the pager stays on page
        // 0.
        binding.viewPager.setCurrentItem(getIntent().getIntExtra("position_key", 0), false);

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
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
        // Returning true consumes the long press, so the click listener does not also run
        // setWallpaper(0); with an empty list the press is consumed and nothing opens.
        binding.llSetWallpaper.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Wallpaper wallpaper = current();
                if (wallpaper != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("wallpaper_url_key", wallpaper.getWallpaper_url());
                    RouterHelper.navigateWithBundle("/main/tabletPreviewPage", bundle);
                }
                return true;
            }
        });
    }

    @Nullable
    private Wallpaper current() {
        // Guards the empty list, where getCurrentItem() would still return 0 and get(0) would
        // throw.
        if (wallpapers.isEmpty()) {
            return null;
        }
        return wallpapers.get(binding.viewPager.getCurrentItem());
    }

    /**
     * The type is 0, 1 or 2 according to the button pressed and is passed unchanged to
     * WallpaperHelper; a null current wallpaper makes the call do nothing.
     */
    public void setWallpaper(int type) {
        final Wallpaper wallpaper = current();
        if (wallpaper == null) {
            return;
        }
        // For a locked wallpaper the method returns once the dialog is shown, so nothing is set in
        // this call even if the reward ad is watched; a later tap runs the isLocked check again.
        if (StaticWallpaperDetailActivity.isLocked(wallpaper)) {
            final BottomDialog dialog = new BottomDialog(this, R.style.CommonBusiness_CustomDialog);
            dialog.setListener(new BottomDialog.BottomDialogListener() {
                @Override
                public void onConfirm() {
                    dialog.dismiss();
                    RewardAdHelper.loadRewardAd(TabletStaticWallpaperDetailActivity.this, new RewardAdHelper.RewardCallback() {
                        @Override
                        public void onResult(boolean adExposure) {
                            if (adExposure) {
                                // The unlock entry pairs the wallpaper id, narrowed to int, with
                                // the expiry time the manager supplies, and it is written only
                                // when adExposure is true.
                                WallpaperAdManager.getInstance().updateAd(new WallPaperAdBean((int) wallpaper.getId(),
                                        WallpaperAdManager.getInstance().getExpiryTime()));
                            }
                        }
                    });
                }

                @Override
                public void onCancel() {
                    dialog.dismiss();
                    // Declining the ad sends the user to the VIP purchase page instead.
                    RouterHelper.navigateTo("/mine/vipPurchasePage");
                }
            });
            dialog.show();
            return;
        }
        WallpaperHelper.setWallpaperFromCache(this, type, wallpaper.getWallpaper_url(), new WallpaperHelper.WallpaperCallback() {
            @Override
            public void onResult(boolean isSuccess, final String msg) {
                // The result callback may arrive off the main thread, so the toast view is touched
                // only inside runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.tvToast.setText(msg);
                        binding.tvToast.setVisibility(View.VISIBLE);
                        // The message stays visible for 2000 ms, then the view is hidden again.
                        binding.tvToast.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.tvToast.setVisibility(View.GONE);
                            }
                        }, 2000);
                    }
                });
            }
        });
    }
}
