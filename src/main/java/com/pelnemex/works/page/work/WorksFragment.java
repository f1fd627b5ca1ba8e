/*
 * Shows the current user's saved widgets as a list and routes taps to the matching page.
 * initViewObservable builds the adapter over the works list, wires click and long-click, and does
 * the first load. After that, onResume reloads the list, and a confirmed long-press delete reloads
 * it again. Every load reads all rows from WidgetDatabase and redraws the whole list.
 */
package com.pelnemex.works.page.work;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelnemex.api.bean.WidgetNew;
import com.pelnemex.baselib.database.entity.UserWidgetInfo;
import com.pelnemex.baselib.database.manager.WidgetDatabase;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.works.BindingLayoutIds;
import com.pelnemex.works.R;
import com.pelnemex.works.adapter.WorkWidgetAdapter;
import com.pelnemex.works.databinding.WorksFragmentWorksBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import app.router.RouterHelper;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * 我的作品：保存的模板与编辑过的小组件，按保存时间倒序
 */
@Route(path = "/works/worksPage")
public class WorksFragment extends BaseFragment<WorksFragmentWorksBinding, BaseViewModel> {
    /**
     * The same instance for the fragment's lifetime: refreshWorks clears and refills it in place,
     * and confirmDelete reads rows from it by adapter position.
     */
    private final List<UserWidgetInfo> works = new ArrayList<>();
    private WorkWidgetAdapter adapter;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return BindingLayoutIds.layoutWorksFragmentWorks;
    }

    @Override
    public int initVariableId() {
        // Any id, including 0, is ignored by WorksFragmentWorksBindingImpl.setVariable, because
        // the layout has no variables.
        return 0;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        adapter = new WorkWidgetAdapter(works);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> a, @NonNull View view, int position) {
                openWork(position);
            }
        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter a, @NonNull View view, int position) {
                confirmDelete(position);
                return true;
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        // Must come after the adapter is created, because refreshWorks calls
        // adapter.notifyDataSetChanged.
        refreshWorks();
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter stays null until initViewObservable has run, and this check keeps refreshWorks
        // from being called before then.
        if (adapter != null) {
            refreshWorks();
        }
    }

    private void refreshWorks() {
        works.clear();
        // Runs the query on the calling thread, here the main thread, for the current user id.
        works.addAll(WidgetDatabase.getInstance(requireContext()).queryWidgets(WidgetDatabase.getUserId(requireContext())));
        Logger.d("WorksFragment", "works:" + works.size());
        adapter.notifyDataSetChanged();
        // Zero rows shows llEmpty. With three rows, llEmpty is hidden with GONE so it takes no
        // space.
        binding.llEmpty.setVisibility(works.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 模板打开模板详情，小组件按类型打开对应的编辑页
     */
    private void openWork(int position) {
        Parcelable item = adapter.getItemParcelable(position);
        // If the position has no parcelable, nothing opens.
        if (item == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // Type 0 items go to the template detail page under widget_template_key, and all other
        // types are treated as WidgetNew.
        if (adapter.getItemType(position) == 0) {
            bundle.putParcelable("widget_template_key", item);
            RouterHelper.navigateWithBundle("/works/widgetDetailPage", bundle);
            return;
        }
        WidgetNew widget = (WidgetNew) item;
        bundle.putParcelable("widget_key", widget);
        // Types 1 to 3 share the general editor, 4 opens the electricity editor and 5 opens the
        // dial editor. Any other type matches no case, so nothing opens even though the bundle was
        // already filled.
        switch (widget.getType()) {
            case 1:
            case 2:
            case 3:
                RouterHelper.navigateWithBundle("/widget/widgetEditPage", bundle);
                break;
            case 4:
                RouterHelper.navigateWithBundle("/widget/electricityWidgetEditPage", bundle);
                break;
            case 5:
                RouterHelper.navigateWithBundle("/widget/dialWidgetEditPage", bundle);
                break;
        }
    }

    private void confirmDelete(int position) {
        // Captured before the dialog shows, so a confirmed delete acts on the row that was
        // long-pressed.
        UserWidgetInfo info = works.get(position);
        new AlertDialog.Builder(requireContext())
                .setMessage(R.string.works_delete)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // After deleting, the list is reloaded from the database instead of removing a
                    // single adapter row.
                    WidgetDatabase.getInstance(requireContext()).delete(info);
                    refreshWorks();
                })
                .show();
    }
}
