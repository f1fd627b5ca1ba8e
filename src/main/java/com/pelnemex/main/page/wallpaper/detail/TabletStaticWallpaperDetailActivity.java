package com.pelnemex.main.page.wallpaper.detail;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelnemex.main.LayoutIds;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * Tablet static wallpaper detail.
 */
@Route(path = "/main/tabletStaticWallpaperPage")
public class TabletStaticWallpaperDetailActivity extends BaseActivity<ViewDataBinding, BaseViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return LayoutIds.TABLET_STATIC_WALLPAPER_DETAIL;
    }

    @Override
    public int initVariableId() {
        return 0;
    }
}
