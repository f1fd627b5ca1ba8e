/*
 * Grid page for one category of static wallpapers, with the category id taken from the "tagId"
 * argument. The view model does the loading for refresh and paged load-more, and its loadState
 * observable calls back here. That callback replaces or extends the local list from
 * viewModel.wallpapers and closes the pull header and load-more footer. The same list backs the
 * grid and is passed, with the tapped index, to the phone or tablet detail page.
 */
package com.pelnemex.main.page.wallpaper.staticlist;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelnemex.api.bean.Wallpaper;
import com.pelnemex.baselib.init.GlobalApplication;
import com.pelnemex.baselib.widget.SearchRefreshHeader;
import com.pelnemex.main.LayoutIds;
import com.pelnemex.main.adapter.WallpaperGridAdapter;
import com.pelnemex.main.databinding.FragmentStaticWallpaperListBinding;
import com.pelnemex.main.page.wallpaper.WallpaperListViewModel;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.binding.callback.MainThreadPropertyCallback;
import app.router.RouterHelper;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.BaseFragment;

/**
 * Static wallpaper list page: a two-column grid of wallpapers of one category. The category comes in the "tagId" argument; pull-to-refresh and paged load-more run
 * through the view model, and a tap opens the detail over the whole list from that position.
 */
@Route(path = "/home/staticWallpaperListPage")
public class StaticWallpaperListFragment extends BaseFragment<FragmentStaticWallpaperListBinding, WallpaperListViewModel> {

    private WallpaperGridAdapter adapter;
    /**
     * Owned by this fragment and shown directly by the adapter, so every change is followed by an
     * adapter notify call.
     */
    private ArrayList<Wallpaper> wallpapers = new ArrayList<>();
    private long category;
    private MainThreadPropertyCallback loadStateCallback;

    private void initRecyclerView() {
        adapter = new WallpaperGridAdapter(wallpapers);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("wallpaper_list_key", wallpapers);
                bundle.putInt("position_key", position);
                // GlobalApplication.isLargeScreen picks the tablet detail route, and the tablet
                // page reads these same two extras.
                RouterHelper.navigateWithBundle(GlobalApplication.isLargeScreen ? "/main/tabletStaticWallpaperPage" : "/main/staticWallpaperPage", bundle);
            }
        });
        // Always two columns, whatever the orientation.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.recyclerView.useDefaultLoadMore();
        binding.recyclerView.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Waits 800 ms before asking the view model for the next page of this category.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewModel.loadMore(category);
                    }
                }, 800);
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }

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
        // Arguments are required; a missing "tagId" key gives 0.
        category = getArguments().getLong("tagId");
        initRecyclerView();
        binding.pullRefresh.setKeepHeaderWhenRefresh(true);
        SearchRefreshHeader header = new SearchRefreshHeader(getContext());
        binding.pullRefresh.setHeaderView(header);
        binding.pullRefresh.addPtrUIHandler(header);
        binding.pullRefresh.disableWhenHorizontalMove(true);
        binding.pullRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                viewModel.refreshWallpapers(category);
            }
        });
        loadStateCallback = new MainThreadPropertyCallback() {
            @Override
            protected void onMainThreadChanged() {
                int oldCount;
                // States 1 and 7 swap in the refreshed list, 2 ends a pull-to-refresh without
                // data, 4 and 6 append a page and 5 marks load-more as failed; other states change
                // nothing.
                switch (viewModel.loadState.get()) {
                    case 1:
                    case 7:
                        binding.pullRefresh.refreshComplete();
                        wallpapers.clear();
                        wallpapers.addAll(viewModel.wallpapers);
                        adapter.notifyDataSetChanged();
                        // An empty refreshed list is reported as empty, and further pages are
                        // allowed only in state 1; below, the same test applies to state 4.
                        binding.recyclerView.loadMoreFinish(wallpapers.isEmpty(), viewModel.loadState.get() == 1);
                        break;
                    case 2:
                        binding.pullRefresh.refreshComplete();
                        break;
                    case 4:
                    case 6:
                        oldCount = wallpapers.size();
                        wallpapers.addAll(viewModel.wallpapers);
                        // The insert range starts at the old size, so 40 shown plus 20 new
                        // announces positions 40 to 59.
                        adapter.notifyItemRangeInserted(oldCount, viewModel.wallpapers.size());
                        binding.recyclerView.loadMoreFinish(false, viewModel.loadState.get() == 4);
                        break;
                    case 5:
                        binding.recyclerView.loadMoreError(0, "");
                        break;
                }
            }
        };
        viewModel.loadState.addOnPropertyChangedCallback(loadStateCallback);
        // Skips the automatic load when the list already holds items, as when the view is rebuilt
        // while the fragment lives on.
        if (wallpapers.isEmpty()) {
            viewModel.refreshWallpapers(category);
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches the loadState callback so the observable no longer reaches this view's binding.
        viewModel.loadState.removeOnPropertyChangedCallback(loadStateCallback);
        super.onDestroyView();
    }
}
