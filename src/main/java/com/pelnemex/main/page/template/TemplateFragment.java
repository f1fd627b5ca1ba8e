/*
 * Shows the template page: a tab strip over a ViewPager with one item-list page per widget
 * category, plus a network-error screen. Categories come from TemplateViewModel's observable list,
 * and its change callback rebuilds the page fragments and titles whenever the list is non-empty.
 * errorLiveData switches between the pager and the error screen, and stateLiveData ends the
 * pull-to-refresh animation. The pull-to-refresh layout becomes visible with the error screen and
 * is hidden again once a load succeeds. The list callback is added in initViewObservable and
 * removed in onDestroyView.
 */
package com.pelnemex.main.page.template;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pelnemex.api.bean.WidgetCategory;
import com.pelnemex.baselib.util.DensityUtil;
import com.pelnemex.baselib.util.RoundBackgroundDrawable;
import com.pelnemex.baselib.widget.SearchRefreshHeader;
import com.pelnemex.common.network.NetWorkUtil;
import com.pelnemex.main.ColorIds;
import com.pelnemex.main.LayoutIds;
import com.pelnemex.main.StringIds;
import com.pelnemex.main.ViewIds;
import com.pelnemex.main.adapter.TabFragmentAdapter;
import com.pelnemex.main.databinding.MainFragmentTemplateBinding;

import app.binding.callback.MainThreadListCallback;
import app.logging.EventTracker;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;

@Route(path = "/home/templatePage")
public class TemplateFragment extends BaseFragment<MainFragmentTemplateBinding, TemplateViewModel> {

    TabFragmentAdapter pagerAdapter;
    /**
     * This one list instance is handed to the pager adapter and refilled in place by the
     * categories callback, which then calls notifyDataSetChanged.
     */
    List<Fragment> fragments = new ArrayList<>();
    private MainThreadListCallback categoriesCallback;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutIds.main_fragment_template;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        pagerAdapter = new TabFragmentAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        binding.viewPagerTemplate.setAdapter(pagerAdapter);
        // Binding the tab strip to the pager keeps the selected title and the current page in
        // step.
        binding.secondTabLayout.setViewPager(binding.viewPagerTemplate);

        // The header is both the header view and a UI handler, so it receives pull progress and
        // refresh state changes.
        SearchRefreshHeader header = new SearchRefreshHeader(getContext());
        binding.pullRefresh.setHeaderView(header);
        binding.pullRefresh.addPtrUIHandler(header);
        // Stops horizontal swipes between pages from being taken as a pull-down.
        binding.pullRefresh.disableWhenHorizontalMove(true);
        binding.pullRefresh.setPtrHandler(new in.srain.cube.views.ptr.PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Starts a new load; the spinner stops when stateLiveData changes and its observer
                // calls refreshComplete.
                viewModel.loadCategories();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh is allowed only when the content can be pulled down, following
                // PtrDefaultHandler's check.
                return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        categoriesCallback = new MainThreadListCallback() {
            @Override
            public void onMainThreadChanged() {
                // The view model clears the list before adding to it, so an empty state is skipped
                // and pages are rebuilt only once items are present.
                if (viewModel.categories.size() == 0) {
                    return;
                }
                ArrayList<String> titles = new ArrayList<>();
                fragments.clear();
                for (WidgetCategory category : viewModel.categories) {
                    titles.add(category.getTitle());
                    Bundle bundle = new Bundle();
                    // Each page learns its category through the "tagId" argument.
                    bundle.putLong("tagId", category.getId());
                    // The pages are built anew on each load, one a category.
                    fragments.add((Fragment) ARouter.getInstance().build("/home/itemListPage")
                            .with(bundle)
                            .navigation());
                }
                binding.secondTabLayout.setTitles(titles);
                pagerAdapter.notifyDataSetChanged();
                binding.secondTabLayout.notifyDataSetChanged();
                // Keeps every page alive; for example, five categories give a limit of 4, so all
                // five pages stay in memory.
                binding.viewPagerTemplate.setOffscreenPageLimit(titles.size() - 1);
            }
        };
        viewModel.categories.addOnListChangedCallback(categoriesCallback);

        viewModel.getErrorLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean hasError) {
                if (hasError) {
                    showNetError();
                } else {
                    // Recovery only acts when the pager was hidden by an error; it restores the
                    // pager and hides the error and refresh layouts.
                    if (binding.viewPagerTemplate.getVisibility() == View.GONE) {
                        binding.llNetError.setVisibility(View.GONE);
                        binding.viewPagerTemplate.setVisibility(View.VISIBLE);
                        binding.pullRefresh.setVisibility(View.GONE);
                    }
                }
            }
        });

        viewModel.getStateLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer stage) {
                // Both success (1) and failure (2) end the refresh animation.
                binding.pullRefresh.refreshComplete();
            }
        });
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        EventTracker.getInstance().logEvent("expose_template");
    }

    @Override
    public void onDestroyView() {
        // Removing the callback stops the view model's list from rebuilding views that no longer
        // exist.
        if (categoriesCallback != null) {
            viewModel.categories.removeOnListChangedCallback(categoriesCallback);
            categoriesCallback = null;
        }
        super.onDestroyView();
    }

    /**
     * 显示网络错误页面
     */
    private void showNetError() {

        binding.viewPagerTemplate.setVisibility(View.GONE);
        binding.llNetError.setVisibility(View.VISIBLE);
        binding.pullRefresh.setVisibility(View.VISIBLE);
        TextView tvErrorMsg = binding.llNetError.findViewById(ViewIds.tv_error_message);
        TextView tvActionBtn = binding.llNetError.findViewById(ViewIds.tv_error_action);
        FrameLayout llBg = binding.llNetError.findViewById(ViewIds.fl_error_bg);

        // With a connection the button retries the load; without one it opens Wi-Fi settings
        // instead.
        if (NetWorkUtil.isConnectNet(getContext())) {
            tvErrorMsg.setText(getString(StringIds.error_load_failed_message));
            tvActionBtn.setText(getString(StringIds.error_load_failed_action));
            tvActionBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the error layout is hidden here; the pager stays hidden until
                    // errorLiveData reports false.
                    binding.llNetError.setVisibility(View.GONE);
                    viewModel.loadCategories();
                }
            });
        } else {
            tvErrorMsg.setText(getString(StringIds.error_no_network_message));
            tvActionBtn.setText(getString(StringIds.error_no_network_action));
            tvActionBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                }
            });
        }

        // Rounded background with a 24 dp corner radius and a 27 dp shadow offset 13 dp straight
        // down.
        RoundBackgroundDrawable.Builder builder = new RoundBackgroundDrawable.Builder();
        builder.setRadius(DensityUtil.dp2px(getContext(), 24));
        builder.setShadowColor(getResources().getColor(ColorIds.error_bg_shadow));
        builder.setShadowRadius(DensityUtil.dp2px(getContext(), 27));
        builder.setShadowDx(DensityUtil.dp2px(getContext(), 0));
        builder.setShadowDy(DensityUtil.dp2px(getContext(), 13));

        final RoundBackgroundDrawable drawable = builder.build();
        llBg.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(llBg, drawable);
    }

}
