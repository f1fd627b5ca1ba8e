/*
 * Shows widget categories as a vertical tab list next to a ViewPager holding one list page per
 * category. It watches WidgetViewModel.categories, and each non-empty change rebuilds both the
 * tabs and the pages from that list. Tapping a tab marks it as the only selected one and switches
 * the pager to the page at the same index. The list listener is added in initViewObservable and
 * removed in onDestroyView.
 */
package com.pelnemex.widgets.page.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pelnemex.api.bean.WidgetCategory;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.widget.LayoutIds;
import com.pelnemex.widget.databinding.WidgetFragmentWidgetBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.binding.callback.MainThreadListCallback;
import app.adapter.FragmentAdapter;
import app.adapter.LabelAdapter;
import app.bean.LabelItem;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;

@Route(path = "/widget/widgetPage")
public class WidgetFragment extends BaseFragment<WidgetFragmentWidgetBinding, WidgetViewModel> {
    /**
     * tabs and fragments share indices: both are built from categories in the same order, so tab i
     * opens page i.
     */
    private List<LabelItem> tabs = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentAdapter pagerAdapter;
    private LabelAdapter tabAdapter;
    private MainThreadListCallback categoriesCallback;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutIds.FRAGMENT_WIDGET;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        tabAdapter = new LabelAdapter(tabs);
        binding.recyclerView.setAdapter(tabAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        tabAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // After the loop, exactly the clicked tab is selected.
                for (int i = 0; i < tabs.size(); i++) {
                    if (i == position) {
                        tabs.get(i).setSelected(true);
                    } else {
                        tabs.get(i).setSelected(false);
                    }
                }
                adapter.notifyDataSetChanged();

                // Passing false jumps to the page without a scroll animation.
                binding.viewPager.setCurrentItem(position, false);
            }
        });
        pagerAdapter = new FragmentAdapter(getChildFragmentManager(), 1, fragments);
        binding.viewPager.setAdapter(pagerAdapter);

        categoriesCallback = new MainThreadListCallback() {
            @Override
            public void onMainThreadChanged() {
                // An empty list is skipped, so tabs.get(0) below cannot fail. The existing tabs
                // and pages also stay in place when the list is cleared before a refill.
                if (viewModel.categories.size() == 0) {
                    return;
                }
                Logger.d("WidgetFragment", "refresh tab");
                tabs.clear();
                for (WidgetCategory tab : viewModel.categories) {
                    tabs.add(new LabelItem(tab.getTitle(), tab.getId()));
                }
                tabs.get(0).setSelected(true);
                tabAdapter.notifyDataSetChanged();
                Logger.d("WidgetFragment", "adapter:" + tabAdapter.getData().size());

                // The pages are built anew on each load, one a category.
                fragments.clear();
                for (WidgetCategory tab : viewModel.categories) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("widget_type_key", tab.getId());
                    // Each page is built through the router with its category id under
                    // "widget_type_key".
                    fragments.add((Fragment) ARouter.getInstance().build("/widget/widgetListPage").with(bundle).navigation());
                }
                pagerAdapter.notifyDataSetChanged();
                // Keeps up to two pages on each side of the current one alive.
                binding.viewPager.setOffscreenPageLimit(2);
            }
        };
        viewModel.categories.addOnListChangedCallback(categoriesCallback);
    }

    @Override
    public void onDestroyView() {
        // The view model outlives the view, so the callback is removed here to stop it touching
        // the destroyed binding.
        if (categoriesCallback != null) {
            viewModel.categories.removeOnListChangedCallback(categoriesCallback);
            categoriesCallback = null;
        }
        super.onDestroyView();
    }
}
