package com.pelnemex.main.page.wallpaper.detail;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelnemex.main.BindingVariables;
import com.pelnemex.main.LayoutIds;
import com.pelnemex.main.databinding.MainActivityTabletStaticWallpaperDetailBinding;
import com.pelnemex.main.page.templatedetail.TemplateDetailViewModel;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * Tablet static wallpaper detail.
 */
@Route(path = "/main/tabletStaticWallpaperPage")
public class TabletStaticWallpaperDetailActivity extends BaseActivity<MainActivityTabletStaticWallpaperDetailBinding, TemplateDetailViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return LayoutIds.TABLET_STATIC_WALLPAPER_DETAIL;
    }

    @Override
    public int initVariableId() {
        return BindingVariables.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
