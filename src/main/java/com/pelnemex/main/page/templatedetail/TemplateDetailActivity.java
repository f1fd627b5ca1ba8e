/*
 * Shows a widget template that arrives in the launching intent and lets the user save it. initData
 * hands the template to TemplateDetailViewModel, wires the back and save buttons, and then fills
 * in the title and six preview images. Saving goes through the view model's VIP check first; only
 * when that passes is the template stored and this page closed.
 */
package com.pelnemex.main.page.templatedetail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.pelnemex.api.bean.WidgetTemplate;
import com.pelnemex.main.BindingVariables;
import com.pelnemex.main.R;
import com.pelnemex.main.databinding.MainActivityTemplateDetailBinding;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * Phone template detail: previews the template's lock and home wallpapers and its large, medium
 * and small widgets.
 */
@Route(path = "/main/templateDetailPage")
public class TemplateDetailActivity extends BaseActivity<MainActivityTemplateDetailBinding, TemplateDetailViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.main_activity_template_detail;
    }

    @Override
    public int initVariableId() {
        return BindingVariables.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // The template arrives as a Parcelable under "widget_template_key" and may be absent. It
        // is stored in the view model before any null check, and the views are filled only further
        // down.
        WidgetTemplate template = getIntent().getParcelableExtra("widget_template_key");
        viewModel.setTemplate(template);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Save runs in two steps. checkVipAccess returns false for a locked VIP template after
        // showing its own prompt, so the page stays open. Otherwise saveTemplate stores the
        // template and opens the works detail page, and finish removes this page so back does not
        // return here.
        binding.llSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!viewModel.checkVipAccess(viewModel.getTemplate().getTitle())) {
                    return;
                }
                viewModel.saveTemplate();
                finish();
            }
        });
        // The buttons are wired before this guard, so with no template the page still closes on
        // back and shows only its empty layout.
        if (template == null) {
            return;
        }
        binding.tvTitle.setText(template.getTitle());
        load(binding.ivLockWallpaper, template.getLockscreen_url());
        load(binding.ivWallpaper, template.getWallpaper_url());
        load(binding.ivLarge, template.getComponent_large_url());
        load(binding.ivMedium, template.getComponent_medium_url());
        load(binding.ivSmall1, template.getComponent_small_url());
        load(binding.ivSmall2, template.getComponent_small_two_url());
    }

    /**
     * Glide bound to this activity ties the image request to the activity's lifecycle, so a load
     * still running when the page closes is dropped.
     */
    private void load(ImageView iv, String url) {
        Glide.with(this).load(url).into(iv);
    }
}
