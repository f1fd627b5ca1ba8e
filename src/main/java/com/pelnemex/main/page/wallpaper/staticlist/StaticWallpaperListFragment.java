package com.pelnemex.main.page.wallpaper.staticlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelnemex.main.LayoutIds;
import com.pelnemex.main.databinding.FragmentStaticWallpaperListBinding;
import com.pelnemex.main.page.wallpaper.WallpaperListViewModel;

import me.goldze.mvvmhabit.base.BaseFragment;

/**
 * Wallpaper list page of the category in the "tagId" argument.
 */
@Route(path = "/home/staticWallpaperListPage")
public class StaticWallpaperListFragment extends BaseFragment<FragmentStaticWallpaperListBinding, WallpaperListViewModel> {

    private long category;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutIds.fragment_static_wallpaper_list;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        category = getArguments().getLong("tagId");
        viewModel.refreshWallpapers(category);
    }
}
