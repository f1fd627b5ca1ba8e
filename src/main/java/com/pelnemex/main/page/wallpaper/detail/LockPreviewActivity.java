package com.pelnemex.main.page.wallpaper.detail;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelnemex.main.LayoutIds;
import com.pelnemex.main.databinding.MainLayoutLockPreviewBinding;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * Shows the wallpaper of "wallpaper_url_key" on a mock lock screen; back (bound to onBackClick)
 * closes it.
 */
@Route(path = "/main/lockPreviewPage")
public class LockPreviewActivity extends BaseActivity<MainLayoutLockPreviewBinding, BaseViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return LayoutIds.main_layout_lock_preview;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        binding.setView(this);
    }

    public void onBackClick(View view) {
        finish();
    }
}
