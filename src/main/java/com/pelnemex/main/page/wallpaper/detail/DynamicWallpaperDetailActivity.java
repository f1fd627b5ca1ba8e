package com.pelnemex.main.page.wallpaper.detail;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelnemex.api.bean.Wallpaper;
import com.pelnemex.main.LayoutIds;
import com.pelnemex.main.adapter.WallpaperPagerAdapter;
import com.pelnemex.main.databinding.MainActivityDynamicWallpaperDetailBinding;
import com.pelnemex.main.model.TextItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * Video wallpaper detail: pages through the list it was opened with, playing each video. "Set"
 * downloads the shown video (WallpaperHelper type 2) and offers it to the system's live-wallpaper
 * chooser through VideoWallpaperService. A VIP video needs VIP or an ad watched within 24 h.
 */
@Route(path = "/main/dynamicWallpaperPage")
public class DynamicWallpaperDetailActivity extends BaseActivity<MainActivityDynamicWallpaperDetailBinding, BaseViewModel> {

    private List<Wallpaper> wallpapers = new ArrayList<>();
    private WallpaperPagerAdapter adapter;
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
        EventBus.getDefault().register(this);
        List<Wallpaper> list = (List<Wallpaper>) getIntent().getSerializableExtra("wallpaper_list_key");
        if (list != null) {
            wallpapers = list;
        }
        binding.setFlag(flag);
        adapter = new WallpaperPagerAdapter(getSupportFragmentManager(), getLifecycle(), wallpapers);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setCurrentItem(getIntent().getIntExtra("position_key", 0), false);
        binding.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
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
