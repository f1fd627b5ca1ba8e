/*
 * Edits a battery-level widget: it loads a WidgetNew from the "widget_key" intent extra through
 * the view model, shows a small, medium or large preview, and lets the user pick a size, edit the
 * title and four level texts, and save behind a VIP check. Every edit is written straight into the
 * view model's widget object and sets needSave, which makes leaving the screen open a confirm
 * dialog first. initView must choose sizeRecyclerView before setupSizeList fills it.
 * applyWidgetSize repoints ivIcon and ivPreview at the visible preview, and the posted
 * refreshPreview task then reads them to draw.
 */
package com.pelnemex.widgets.page.edit;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelnemex.api.bean.WidgetNew;
import com.pelnemex.baselib.init.GlobalApplication;
import com.pelnemex.baselib.util.DensityUtil;
import com.pelnemex.baselib.util.RoundBackgroundDrawable;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.widget.ColorIds;
import com.pelnemex.widget.LayoutIds;
import com.pelnemex.widget.StringIds;
import com.pelnemex.widget.ViewIds;
import com.pelnemex.widget.databinding.WidgetActivityElectricityEditBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.dialog.DialogActionListener;
import app.dialog.RewardTipDialog;
import app.wallpaper.WidgetUIHelper;
import app.adapter.TextAdapter;
import app.bean.SizeItem;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * Registered with ARouter under this path, so it is opened by route string rather than by class
 * reference.
 */
@Route(path = "/widget/electricityWidgetEditPage")
public class ElectricityEditActivity extends BaseActivity<WidgetActivityElectricityEditBinding, ElectricityEditViewModel> {
    private TextAdapter sizeAdapter;
    private RecyclerView sizeRecyclerView;
    /**
     * Holds the dialog created in handleBack so that dialog's own listener can dismiss it.
     */
    RewardTipDialog confirmDialog;

    /**
     * Point at the icon and preview views inside whichever of the three preview layouts is
     * visible; applyWidgetSize reassigns them on every size change and refreshPreview reads them
     * when it runs.
     */
    private ImageView ivIcon, ivPreview;

    /**
     * Set true by the size list, title and the four level-text listeners; handleBack reads it to
     * decide between leaving at once and asking first. Initial values are set before the listeners
     * are attached, so loading alone does not set it.
     */
    boolean needSave = false;

    @Override
    public int initVariableId() {
        return 0;
    }

    /**
     * With no edits the activity finishes directly; otherwise a RewardTipDialog offers to save
     * before leaving or to leave without saving.
     */
    private void handleBack() {
        Logger.d("ElectricityEditActivity-", "needSave:" + needSave);
        if (!needSave) {
            finish();
        } else {
            //提示退出
            RewardTipDialog dialog = new RewardTipDialog(this, new DialogActionListener() {
                @Override
                public void onKeepWatching() {
                    // When the VIP check fails this returns without dismissing, so the dialog and
                    // the activity both stay open and nothing is saved.
                    if (!viewModel.checkVipAccess(getString(StringIds.vipFeature))) {
                        return;
                    }
                    viewModel.saveWidget();
                    confirmDialog.dismiss();
                    finish();
                }

                @Override
                public void onClose() {
                    confirmDialog.dismiss();
                    finish();
                }
            });
            dialog.setTitleText(getString(StringIds.dialogTitle));
            dialog.setKeepWatchText(getString(StringIds.keepWatchText));
            // Assigned before show so the listener's confirmDialog refers to this dialog when a
            // button is pressed.
            confirmDialog = dialog;
            confirmDialog.show();
        }
    }

    /**
     * Builds the three size choices, preselects the one matching the widget's stored size, and on
     * click stores the new size and rebuilds the preview.
     */
    private void setupSizeList() {
        List<SizeItem> sizeItems = new ArrayList<>();
        // size 使用约定值：0=大 ,2=小
        sizeItems.add(new SizeItem("小", false, 2));
        // List order is small, medium, large, so adapter positions 0, 1, 2 carry sizes 2, 1, 0; a
        // stored size matching none of them leaves no item selected.
        sizeItems.add(new SizeItem("中", false, 1));
        sizeItems.add(new SizeItem("大", false, 0));
        for (SizeItem sizeItem : sizeItems) {
            if (sizeItem.getSize() == viewModel.getWidget().getWidgetSize()) {
                sizeItem.setSelected(true);
            }
        }
        sizeAdapter = new TextAdapter(sizeItems);
        sizeRecyclerView.setAdapter(sizeAdapter);
        sizeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        sizeAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                needSave = true;
                // Marks only the clicked position as selected and clears the others before
                // redrawing the list.
                for (SizeItem sizeItem : sizeItems) {
                    if (sizeItems.indexOf(sizeItem) == position) {
                        sizeItem.setSelected(true);
                    } else {
                        sizeItem.setSelected(false);
                    }
                }
                adapter.notifyDataSetChanged();
                SizeItem clickItem = sizeItems.get(position);
                // 这里需要处理选中大小
                Logger.d("ElectricityEditActivity-", clickItem.toString());
                // 修改 size 时使用 widgetSize 字段
                viewModel.getWidget().setWidgetSize(clickItem.getSize());
                // The size is written to the widget first, so the preview drawn next uses it;
                // clicking position 0 stores 2 and shows the 169 by 169 dp small layout.
                applyWidgetSize(clickItem.getSize());
            }
        });
    }

    /**
     * Reloads the icon and level text into the current ivIcon and ivPreview from the widget, the
     * view model's electricity JSON and the widget size; it is posted rather than called so it
     * runs after applyWidgetSize has switched layouts.
     */
    private Runnable refreshPreview = new Runnable() {
        @Override
        public void run() {
            WidgetUIHelper.loadElectricityIcon(viewModel.getWidget(), ivIcon);
            WidgetUIHelper.setElectricityText(viewModel.getWidget(), viewModel.electricityJson, viewModel.getWidget().getWidgetSize(), ivPreview);
        }
    };

    /**
     * Fills the four level fields from the widget, then attaches watchers that copy each change
     * back into the matching widget field; called from the load callback so the widget is already
     * present.
     */
    private void setupElecInputs() {
        binding.etElec80.setText(viewModel.getWidget().getElec80Text());
        binding.etElec50.setText(viewModel.getWidget().getElec50Text());
        binding.etElec20.setText(viewModel.getWidget().getElec20Text());
        binding.etElec10.setText(viewModel.getWidget().getElec10Text());

        binding.etElec80.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                needSave = true;
                // Input is capped at 10 characters. With 12 typed, the toast shows, the first 10
                // are kept, and setText fires this watcher again; that second pass takes the else
                // branch and stores the same 10 characters.
                if (editable.length() > 10) {
                    me.goldze.mvvmhabit.utils.ToastUtils.showShort(getString(StringIds.lengthLimitTip));
                    String resultStr = editable.toString().substring(0, 10);
                    binding.etElec80.setText(resultStr);
                    viewModel.getWidget().setElec80Text(resultStr);
                } else {
                    viewModel.getWidget().setElec80Text(editable.toString());
                }
            }
        });

        // Same 10-character cap and write-back as the 80 field, for the 50 text.
        binding.etElec50.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                needSave = true;
                if (editable.length() > 10) {
                    me.goldze.mvvmhabit.utils.ToastUtils.showShort(getString(StringIds.lengthLimitTip));
                    String resultStr = editable.toString().substring(0, 10);
                    binding.etElec50.setText(resultStr);
                    viewModel.getWidget().setElec50Text(resultStr);
                } else {
                    viewModel.getWidget().setElec50Text(editable.toString());
                }
            }
        });

        // Same pattern, for the 20 text.
        binding.etElec20.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                needSave = true;
                if (editable.length() > 10) {
                    me.goldze.mvvmhabit.utils.ToastUtils.showShort(getString(StringIds.lengthLimitTip));
                    String resultStr = editable.toString().substring(0, 10);
                    binding.etElec20.setText(resultStr);
                    viewModel.getWidget().setElec20Text(resultStr);
                } else {
                    viewModel.getWidget().setElec20Text(editable.toString());
                }
            }
        });

        // Same pattern, for the 10 text.
        binding.etElec10.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                needSave = true;
                if (editable.length() > 10) {
                    me.goldze.mvvmhabit.utils.ToastUtils.showShort(getString(StringIds.lengthLimitTip));
                    String resultStr = editable.toString().substring(0, 10);
                    binding.etElec10.setText(resultStr);
                    viewModel.getWidget().setElec10Text(resultStr);
                } else {
                    viewModel.getWidget().setElec10Text(editable.toString());
                }
            }
        });
    }

    /**
     * Tells the view model the size, resizes and shows one of the three preview layouts, repoints
     * the preview views, queues a redraw, then rebuilds the shadowed card background.
     */
    private void applyWidgetSize(int widgetSize) {
        Logger.i("ElectricityEditActivity-", "widgetSize:" + widgetSize);
        viewModel.updateWidgetSize(widgetSize);
        ViewGroup.LayoutParams params;
        // Size 0 is large at 360 by 376 dp, size 1 is medium at 360 by 169 dp, and anything else
        // falls through to small.
        switch (widgetSize) {
            case 0:
                // 大
                params = binding.layoutWidgetLarge.getLayoutParams();
                params.width = DensityUtil.dpToPx(this, 360f);
                params.height = DensityUtil.dpToPx(this, 376f);

                ivIcon = binding.layoutWidgetLarge.findViewById(ViewIds.ivIcon);
                ivPreview = binding.layoutWidgetLarge.findViewById(ViewIds.ivPreview);
                TextView tvName = binding.layoutWidgetLarge.findViewById(ViewIds.tvName);

                // Only one preview layout is visible at a time, so the other two are hidden here.
                binding.layoutWidgetSmall.setVisibility(View.GONE);
                binding.layoutWidgetMedium.setVisibility(View.GONE);
                binding.layoutWidgetLarge.setVisibility(View.VISIBLE);

                // 显示预览
                binding.layoutWidgetLarge.post(refreshPreview);
                break;
            case 1:
                // 中
                params = binding.layoutWidgetMedium.getLayoutParams();
                params.width = DensityUtil.dpToPx(this, 360f);
                params.height = DensityUtil.dpToPx(this, 169f);

                ivIcon = binding.layoutWidgetMedium.findViewById(ViewIds.ivIcon);
                ivPreview = binding.layoutWidgetMedium.findViewById(ViewIds.ivPreview);
                TextView tvName2 = binding.layoutWidgetMedium.findViewById(ViewIds.tvName);

                // Same steps as the large case, using the medium layout.
                binding.layoutWidgetSmall.setVisibility(View.GONE);
                binding.layoutWidgetMedium.setVisibility(View.VISIBLE);
                binding.layoutWidgetLarge.setVisibility(View.GONE);

                binding.layoutWidgetMedium.post(refreshPreview);
                break;
            case 2:
            // Any value other than 0 or 1, including unexpected ones, shows the small preview.
            default:
                // 小（默认）
                params = binding.layoutWidgetSmall.getLayoutParams();
                params.width = DensityUtil.dpToPx(this, 169f);
                params.height = DensityUtil.dpToPx(this, 169f);

                ivIcon = binding.layoutWidgetSmall.findViewById(ViewIds.ivIcon);
                ivPreview = binding.layoutWidgetSmall.findViewById(ViewIds.ivPreview);
                TextView tvName3 = binding.layoutWidgetSmall.findViewById(ViewIds.tvName);

                binding.layoutWidgetSmall.setVisibility(View.VISIBLE);
                binding.layoutWidgetMedium.setVisibility(View.GONE);
                binding.layoutWidgetLarge.setVisibility(View.GONE);

                binding.layoutWidgetSmall.post(refreshPreview);
                break;
        }
        // Runs after the switch so the padding is applied to the ivPreview of the layout just
        // chosen.
        viewModel.applyTextPadding(ivPreview);

        // The shadowed rounded background is built anew on each size change, with 10 dp corners
        // and a shadow offset 1 dp right and 7 dp down.
        RoundBackgroundDrawable.Builder helper = new RoundBackgroundDrawable.Builder();
        helper.setRadius(DensityUtil.dpToPx(this, 10.0f));
        helper.setShadowColor(getResources().getColor(ColorIds.colorShadow));
        helper.setShadowRadius(DensityUtil.dpToPx(this, 5.0f));
        helper.setShadowDx(DensityUtil.dpToPx(this, 1.0f));
        helper.setShadowDy(DensityUtil.dpToPx(this, 7.0f));
        RoundBackgroundDrawable drawable = helper.build();
        // The card draws through a software layer while it carries this shadowed background.
        binding.llImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(binding.llImage, drawable);
    }

    /**
     * Loads the widget from the intent extra; only when loading completes are the preview sized
     * and the level fields filled, since both read the loaded widget.
     */
    @Override
    public void initData() {
        super.initData();
        if (getIntent() != null) {
            viewModel.loadWidget((WidgetNew) getIntent().getParcelableExtra("widget_key"), new DialClockEditViewModel.LoadCallback() {
                @Override
                public void onLoaded() {
                    applyWidgetSize(viewModel.getWidget().getWidgetSize());
                    setupElecInputs();
                }
            });
        }
    }

    /**
     * System back follows the same save-prompt path as the on-screen back arrow.
     */
    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    protected void onResume() {
        super.onResume();
        C();
    }

    /**
     * Picks the size list to use, fills the title, and wires the title field, back arrow and save
     * button; requires the widget to be loaded.
     */
    private void initView() {
        // Only large screens in landscape use the tablet size list; every other case uses the
        // regular one, and the chosen list is what setupSizeList fills. Large screens also get a
        // 330 dp save bar and a 37 dp bottom margin.
        if (GlobalApplication.isLargeScreen) {
            binding.llSaveBtn.getLayoutParams().width = DensityUtil.dpToPx(this, 330.0f);
            LinearLayout.LayoutParams tvSaveParams = (LinearLayout.LayoutParams) binding.tvSaveBtn.getLayoutParams();
            tvSaveParams.bottomMargin = DensityUtil.dpToPx(this, 37.0f);
            if (GlobalApplication.isLandscape()) {
                binding.sizeRecyclerView.setVisibility(View.GONE);
                binding.tabletSizeRecyclerView.setVisibility(View.VISIBLE);
                sizeRecyclerView = binding.tabletSizeRecyclerView;
            } else {
                binding.sizeRecyclerView.setVisibility(View.VISIBLE);
                binding.tabletSizeRecyclerView.setVisibility(View.GONE);
                sizeRecyclerView = binding.sizeRecyclerView;
            }
        } else {
            binding.sizeRecyclerView.setVisibility(View.VISIBLE);
            binding.tabletSizeRecyclerView.setVisibility(View.GONE);
            sizeRecyclerView = binding.sizeRecyclerView;
        }
        // The title is set before its watcher is attached, so the initial value does not mark the
        // widget as changed.
        binding.etTitle.setText(viewModel.getWidget().getTitle());
        binding.etTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap makes the title field focusable, focuses it and forces the soft keyboard
                // open.
                binding.etTitle.setFocusable(true);//可以获取焦点
                binding.etTitle.setFocusableInTouchMode(true);
                binding.etTitle.requestFocus();//获取焦点 光标出现
                binding.etTitle.findFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(binding.etTitle, InputMethodManager.SHOW_FORCED);
            }
        });

        binding.etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                needSave = true;
                viewModel.getWidget().setTitle(editable.toString());
            }
        });

        // Gives the save bar a rounded background in the primary color with the given radius and
        // shadow sizes.
        RoundBackgroundDrawable.apply(binding.llSaveBtn, DensityUtil.dpToPx(this, 24.0f), getResources().getColor(ColorIds.colorPrimary),
                DensityUtil.dpToPx(this, 44.0f), DensityUtil.dpToPx(this, 0.0f), DensityUtil.dpToPx(this, 13.0f));

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBack();
            }
        });

        binding.tvSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click event is recorded before the VIP check, so rejected attempts are
                // counted too.
                viewModel.sendExposureEvent("click_funwidgets_editpage_save");
                if (!viewModel.checkVipAccess(getString(StringIds.vipFeature))) {
                    return;
                }
                // Saving leaves the activity open.
                viewModel.saveWidget();
            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return LayoutIds.activityElectricityEdit;
    }

    /**
     * Returns early when no widget is present; otherwise initView runs before setupSizeList
     * because it chooses which RecyclerView the list is attached to.
     */
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        Logger.d("ElectricityEditActivity-", "initViewObservable");
        if (viewModel.getWidget() == null) return;

        initView();
        setupSizeList();
    }
}
