/*
 * Supplies ViewPager2 pages, one VideoWallpaperFragment for each wallpaper. Each fragment is built
 * with the whole list and its own index. setWallpapers swaps the list and notifies the pager. The
 * list must be non-null, since getItemCount reads its size.
 */
package com.pelnemex.main.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.pelnemex.api.bean.Wallpaper;
import com.pelnemex.main.page.wallpaper.detail.VideoWallpaperFragment;

import java.util.List;

public class WallpaperPagerAdapter extends FragmentStateAdapter {

    List<Wallpaper> wallpapers;

    public WallpaperPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Wallpaper> wallpapers) {
        super(fragmentManager, lifecycle);
        this.wallpapers = wallpapers;
    }

    public void setWallpapers(List<Wallpaper> wallpapers) {
        this.wallpapers = wallpapers;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Every page gets the same list reference, plus the position that picks its wallpaper.
        return VideoWallpaperFragment.newInstance(wallpapers, position);
    }

    @Override
    public int getItemCount() {
        return wallpapers.size();
    }
}
