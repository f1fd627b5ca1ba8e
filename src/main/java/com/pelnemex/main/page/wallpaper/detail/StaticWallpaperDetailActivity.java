package com.pelnemex.main.page.wallpaper.detail;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelnemex.main.LayoutIds;
import com.pelnemex.main.databinding.MainActivityStaticWallpaperDetailBinding;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * Static wallpaper detail.
 */
@Route(path = "/main/staticWallpaperPage")
public class StaticWallpaperDetailActivity extends BaseActivity<MainActivityStaticWallpaperDetailBinding, BaseViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return LayoutIds.staticWallpaperDetail;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        binding.setView(this);
        binding.setFlag(true);
        binding.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
