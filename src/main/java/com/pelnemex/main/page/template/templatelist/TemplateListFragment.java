/*
 * Shows one category's templates in a grid fed by TemplateListViewModel. initViewObservable reads
 * tagId, sets up the adapter, load-more and pull-to-refresh, registers a callback on loadState and
 * then asks for the first page. Each state change is handled on the main thread. First-page states
 * replace the shared list, append states add the view model's latest page, and failure states only
 * end the spinner or show the footer error.
 */
package com.pelnemex.main.page.template.templatelist;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelnemex.api.bean.WidgetTemplate;
import com.pelnemex.baselib.init.GlobalApplication;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.main.adapter.WidgetTemplateAdapter;
import com.pelnemex.main.R;
import com.pelnemex.main.databinding.MainFragmentTemplateListBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.binding.callback.MainThreadPropertyCallback;
import app.router.RouterHelper;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;

/**
 * Template grid of one category, read from the "tagId" argument: pull to refresh and paged
 * load-more through the view model; a tap opens the template's detail page.
 */
@Route(path = "/home/itemListPage")
public class TemplateListFragment extends BaseFragment<MainFragmentTemplateListBinding, TemplateListViewModel> {

    private WidgetTemplateAdapter adapter;
    /**
     * The adapter displays this same list; it is changed in place and followed by a notify call so
     * both stay in step.
     */
    private final List<WidgetTemplate> templates = new ArrayList<>();
    private long tagId;
    /**
     * Kept so the same instance can be unregistered in onDestroyView.
     */
    private MainThreadPropertyCallback loadStateCallback;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.main_fragment_template_list;
    }

    @Override
    public int initVariableId() {
        // This layout's binding rejects every variable id, so the id returned here binds nothing.
        return 0;
    }

    private void initRecyclerView() {
        adapter = new WidgetTemplateAdapter(templates);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes this list, which is the adapter's data; the tablet detail
                // activity reads the template under this same key.
                bundle.putParcelable("widget_template_key", templates.get(position));
                RouterHelper.navigateWithBundle(GlobalApplication.isLargeScreen
                        ? "/main/tabletTemplateDetailPage" : "/main/templateDetailPage", bundle);
            }
        });
        binding.recyclerView.setAdapter(adapter);
        // The column count is fixed when the grid is built: 3 in landscape, 2 otherwise.
        int columnCount = GlobalApplication.isLandscape() ? 3 : 2;
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), columnCount));
        binding.recyclerView.useDefaultLoadMore();
        binding.recyclerView.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The next page is requested 800 ms after the footer triggers load-more.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewModel.loadMore(tagId);
                    }
                }, 800);
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // tagId must be in the arguments; refresh, load-more and the first fetch all reuse it.
        tagId = getArguments().getLong("tagId");
        initRecyclerView();
        binding.pullRefresh.disableWhenHorizontalMove(true);
        binding.pullRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the grid cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                Logger.d("TemplateListFragment", "onRefreshBegin");
                viewModel.refreshTemplates(tagId);
            }
        });
        loadStateCallback = new MainThreadPropertyCallback() {
            @Override
            protected void onMainThreadChanged() {
                Integer state = viewModel.loadState.get();
                // loadState is null before its first set; nothing is done then.
                if (state == null) {
                    return;
                }
                switch (state) {
                    // States 1 and 7 carry a fresh first page, so the list is replaced rather than
                    // appended.
                    case 1:
                    case 7:
                        binding.pullRefresh.refreshComplete();
                        templates.clear();
                        templates.addAll(viewModel.templates);
                        adapter.notifyDataSetChanged();
                        binding.llEmpty.setVisibility(templates.isEmpty() ? View.VISIBLE : View.GONE);
                        // The second argument is true only for state 1, so in state 7 the footer
                        // reports no more pages.
                        binding.recyclerView.loadMoreFinish(templates.isEmpty(), state == 1);
                        break;
                    case 2:
                        // A failed refresh only stops the spinner and keeps the items already
                        // shown.
                        binding.pullRefresh.refreshComplete();
                        break;
                    case 4:
                    case 6:
                        // viewModel.templates holds only the page just fetched, because each
                        // success clears it first; with 20 items shown and 20 new ones, the range
                        // inserted starts at 20 with count 20.
                        int oldCount = templates.size();
                        templates.addAll(viewModel.templates);
                        adapter.notifyItemRangeInserted(oldCount, viewModel.templates.size());
                        // State 4 keeps load-more active; state 6 marks the last page.
                        binding.recyclerView.loadMoreFinish(false, state == 4);
                        break;
                    case 5:
                        // The view model has already stepped its page back, so the next load-more
                        // asks for the same page again.
                        binding.recyclerView.loadMoreError(0, "");
                        break;
                }
            }
        };
        // Registering before the first request makes sure that request's result is seen.
        viewModel.loadState.addOnPropertyChangedCallback(loadStateCallback);
        viewModel.refreshTemplates(tagId);
    }

    @Override
    public void onDestroyView() {
        // The view model can outlive this view while the callback still uses binding and adapter,
        // so it is detached here; the null check makes a second call do nothing.
        if (loadStateCallback != null) {
            viewModel.loadState.removeOnPropertyChangedCallback(loadStateCallback);
            loadStateCallback = null;
        }
        super.onDestroyView();
    }
}
