/*
 * Shows a pull-to-refresh, load-more grid of widgets for one widget type taken from the fragment
 * arguments, and opens an editor page for the tapped widget. initViewObservable reads the type,
 * builds the grid through initRecyclerView, wires the refresh header, and then listens to the view
 * model's loadState. Refresh and load-more gestures call the view model, which answers by changing
 * loadState. On each state change the fragment copies viewModel.widgets into its own list, which
 * the adapter displays. When the view model holds no widgets yet, a refresh starts on its own
 * after 200 ms.
 */
package com.pelnemex.widgets.page.widget;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelnemex.api.bean.WidgetNew;
import com.pelnemex.baselib.init.GlobalApplication;
import com.pelnemex.baselib.widget.SearchRefreshHeader;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.widget.LayoutIds;
import com.pelnemex.widget.databinding.WidgetFragmentWidgetListBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.adapter.WidgetAdapter;

import app.binding.callback.MainThreadPropertyCallback;
import app.router.RouterHelper;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;

@Route(path = "/widget/widgetListPage")
public class WidgetListFragment extends BaseFragment<WidgetFragmentWidgetListBinding, WidgetListViewModel> {

    /**
     * Created in initRecyclerView and null until initViewObservable has run, which
     * onConfigurationChanged checks for.
     */
    private WidgetAdapter adapter;
    /**
     * Backing list shared with the adapter, so it is changed in place and followed by a notify
     * call rather than replaced.
     */
    private List<WidgetNew> widgets = new ArrayList<>();
    /**
     * Read from the "widget_type_key" argument and passed to every refresh and load-more request.
     */
    private long widgetType;

    private void initRecyclerView() {

        adapter = new WidgetAdapter(widgets);
        // Chooses the editor route from the widget's type: types 1 to 3 share the generic editor,
        // 4 and 5 have their own pages, and any other type ignores the tap. The widget itself
        // travels under "widget_key" as a Parcelable.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                Bundle bundle = new Bundle();
                int type = widgets.get(position).getType();
                switch (type) {
                    case 1:
                    case 2:
                    case 3:
                        bundle.putParcelable("widget_key", widgets.get(position));
                        RouterHelper.navigateWithBundle("/widget/widgetEditPage", bundle);
                        break;
                    case 4:
                        bundle.putParcelable("widget_key", widgets.get(position));
                        RouterHelper.navigateWithBundle("/widget/electricityWidgetEditPage", bundle);
                        break;
                    case 5:
                        bundle.putParcelable("widget_key", widgets.get(position));
                        RouterHelper.navigateWithBundle("/widget/dialWidgetEditPage", bundle);
                        break;
                }
            }
        });
        binding.recyclerView.setAdapter(adapter);
        // Large screens get 4 columns in landscape and 3 in portrait, and other screens get 2. The
        // same expression is repeated in onConfigurationChanged and must stay in step with it.
        int columnCount = GlobalApplication.isLargeScreen ? GlobalApplication.isLandscape() ? 4 : 3 : 2;
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), columnCount));
        binding.recyclerView.useDefaultLoadMore();
        binding.recyclerView.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The Handler is bound to the calling thread's looper and issues the request 800
                // ms after the list reaches its end; the result arrives later through loadState.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewModel.loadMore(widgetType);
                    }
                }, 800/*延迟执行的时间*/);
            }
        });
    }

    @Override
    public WidgetListViewModel initViewModel() {
        return new WidgetListViewModel(GlobalApplication.getInstance());
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutIds.widgetFragmentWidgetList;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.d("WidgetListFragment", "onConfigurationChanged");
        t();
        // The adapter is null if the configuration changes before initViewObservable has built the
        // list, and then there is nothing to lay out again.
        if (adapter != null) {
            int columnCount = GlobalApplication.isLargeScreen ? GlobalApplication.isLandscape() ? 4 : 3 : 2;
            // A fresh GridLayoutManager picks up the new column count, and updateItemWidth runs
            // before the full notify so rebound items use the new width.
            binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), columnCount));
            adapter.updateItemWidth();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // getArguments() must be non-null here; a missing key gives 0 as the type.
        widgetType = getArguments().getLong("widget_type_key");
        // Must run before the loadState callback is registered, because that callback uses the
        // adapter.
        initRecyclerView();
        binding.pullRefresh.setKeepHeaderWhenRefresh(true);
        SearchRefreshHeader header = new SearchRefreshHeader(getContext());
        binding.pullRefresh.setHeaderView(header);
        binding.pullRefresh.addPtrUIHandler(header);
        // Pulls that start as horizontal drags are not taken as a refresh.
        binding.pullRefresh.disableWhenHorizontalMove(true);
        binding.pullRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                Logger.d("WidgetListFragment", "onRefreshBegin");
                // Completion comes back through loadState, not here.
                viewModel.refreshWidgets(widgetType);
            }
        });
        viewModel.loadState.addOnPropertyChangedCallback(new MainThreadPropertyCallback() {
            @Override
            protected void onMainThreadChanged() {
                // States 1 and 7 replace the list with viewModel.widgets after a refresh, and
                // state 1 also resets the load-more footer to expect more. State 2 only stops the
                // refresh header. States 4 and 6 append viewModel.widgets, which here holds only
                // the newly loaded page, and 6 also tells the footer there is nothing more. State
                // 5 shows a load-more error.
                switch (viewModel.loadState.get()) {
                    case 1:
                        binding.pullRefresh.refreshComplete();
                        widgets.clear();
                        widgets.addAll(viewModel.widgets);
                        adapter.notifyDataSetChanged();
                        binding.recyclerView.loadMoreFinish(false, true);
                        break;
                    case 2:
                        binding.pullRefresh.refreshComplete();
                        break;
                    case 4:
                        binding.recyclerView.loadMoreFinish(false, true);
                        // The insert range starts at the old end: with 20 items shown and a page
                        // of 10, items 20 to 29 are announced.
                        int oldCount = widgets.size();
                        widgets.addAll(viewModel.widgets);
                        adapter.notifyItemRangeInserted(oldCount, viewModel.widgets.size());
                        break;
                    case 5:
                        binding.recyclerView.loadMoreError(0, "");
                        break;
                    case 6:
                        binding.recyclerView.loadMoreFinish(false, false);
                        oldCount = widgets.size();
                        widgets.addAll(viewModel.widgets);
                        adapter.notifyItemRangeInserted(oldCount, viewModel.widgets.size());
                        break;
                    case 7:
                        binding.pullRefresh.refreshComplete();
                        widgets.clear();
                        widgets.addAll(viewModel.widgets);
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        // Triggers only when the view model has nothing to show, so one that already holds widgets
        // is not reloaded. autoRefresh goes through onRefreshBegin, which calls refreshWidgets.
        if (viewModel.widgets == null || viewModel.widgets.size() == 0) {
            Logger.d("WidgetListFragment", "needRefresh : " + widgetType);
            // Runs through the view's message queue on the UI thread, 200 ms after this setup.
            binding.pullRefresh.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger.d("WidgetListFragment", "autoRefresh");
                    binding.pullRefresh.autoRefresh();
                }
            }, 200);
        }
    }
}
