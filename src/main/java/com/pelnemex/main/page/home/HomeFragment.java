/*
 * Hosts a two-page home screen in which a horizontal RecyclerView of two tags drives a ViewPager
 * whose pages are built through ARouter routes. The chosen page index is stored under the
 * "tab_home_key" preference, so initViewObservable restores it on the next build. Both a tag click
 * and a sticky TabEvent update that preference and the pager. The fragment registers with the
 * default EventBus in onCreate, which can deliver a sticky event before the binding and adapter
 * exist; onEvent then only saves the index, and initViewObservable reads it back.
 */
package com.pelnemex.main.page.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.main.LayoutIds;
import com.pelnemex.main.StringIds;
import com.pelnemex.main.adapter.TabFragmentAdapter;
import com.pelnemex.main.adapter.TagAdapter;
import com.pelnemex.main.databinding.FragmentHomeBinding;
import com.pelnemex.main.event.TabEvent;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/home/homePage")
public class HomeFragment extends BaseFragment<FragmentHomeBinding, HomeViewModel> {
    TagAdapter firstTabAdapter;
    List<Fragment> fragments = new ArrayList<>();
    List<TagAdapter.Tag> tabItems;
    /**
     * Page index shared by the tag click listener and onEvent: 0 is the template page and 1 the
     * wallpaper page, matching the order of tabItems and fragments.
     */
    int selectedTab = 0;
    Fragment templateFragment;
    Fragment wallpaperFragment;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutIds.fragment_home;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The default 0 opens the template page when no index has been saved yet.
        selectedTab = SPUtils.getInstance().getInt("tab_home_key", 0);
        Logger.d("HomeFragment", "initViewObservable: " + selectedTab);

        // Each tag starts selected only when the saved index equals its position, so a saved 1
        // highlights the second tag.
        tabItems = new ArrayList<>();
        //first tab
        tabItems.add(new TagAdapter.Tag(getString(StringIds.home_tab_template), selectedTab == 0));
        tabItems.add(new TagAdapter.Tag(getString(StringIds.home_tab_wallpaper), selectedTab == 1));

        firstTabAdapter = new TagAdapter(tabItems);
        firstTabAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Logger.d("HomeFragment", "firstTag item click:" + position);
                selectedTab = position;
                // Persisting here lets the next initViewObservable reopen the same page.
                SPUtils.getInstance().put("tab_home_key", selectedTab);
                binding.viewPager.setCurrentItem(position);
            }
        });

        binding.firstTabLayout.setAdapter(firstTabAdapter);
        binding.firstTabLayout.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        templateFragment = (Fragment) ARouter.getInstance().build("/home/templatePage").navigation();
        wallpaperFragment = (Fragment) ARouter.getInstance().build("/home/wallpaperPage").navigation();
        // The list field outlives a recreated view, so clearing it keeps exactly two pages instead
        // of appending duplicates on each rebuild.
        fragments.clear();
        fragments.add(templateFragment);
        fragments.add(wallpaperFragment);

        // The flag, as defined by FragmentPagerAdapter, asks that only the visible page be moved
        // to the resumed state.
        TabFragmentAdapter pagerAdapter = new TabFragmentAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        binding.viewPager.setAdapter(pagerAdapter);
        // Must follow setAdapter, because before that the pager has no pages to move to.
        binding.viewPager.setCurrentItem(selectedTab);
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering delivers any pending sticky TabEvent to onEvent straight away on the main
        // thread.
        EventBus.getDefault().register(this);
        Logger.d("HomeFragment", "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Logger.d("HomeFragment", "onDestroy");
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(TabEvent tabEvent) {
        if (tabEvent == null || tabEvent.getValue() == -1) {
            return;
        }
        Logger.d("HomeFragment", "onEvent:" + tabEvent.getValue());
        selectedTab = tabEvent.getValue();
        SPUtils.getInstance().put("tab_home_key", selectedTab);
        // The preference is already saved above, so skipping the UI work here still lets
        // initViewObservable pick up the index later.
        if (binding != null && binding.viewPager != null && firstTabAdapter != null) {
            binding.viewPager.setCurrentItem(selectedTab);
            List<TagAdapter.Tag> tags = firstTabAdapter.getData();
            for (TagAdapter.Tag t : tags) {
                int pos = tags.indexOf(t);
                if (pos == selectedTab) {
                    t.setSelected(true);
                } else {
                    t.setSelected(false);
                }
            }
            firstTabAdapter.notifyDataSetChanged();
        }
    }
}
