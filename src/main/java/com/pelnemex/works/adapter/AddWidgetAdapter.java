/*
 * Binds each WidgetNew in the add-more-widgets list to one row, choosing between a dial preview
 * and a flat image preview by the widget's type. BaseQuickAdapter calls convert once per bound
 * position. convert looks up every view first, returns early on a null widget, and otherwise fills
 * the preview and the title below it.
 */
package com.pelnemex.works.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnemex.api.bean.WidgetNew;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.works.BindingLayoutIds;
import com.pelnemex.works.IdRes;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.wallpaper.WidgetUIHelper;

import java.util.List;

/**
 * 从编辑页面中出现的，添加更多组件的页面中的组件列表adapter
 */
public class AddWidgetAdapter extends BaseQuickAdapter<WidgetNew, BaseViewHolder> {
    /**
     * The data list goes to BaseQuickAdapter, which inflates the itemAddWidget layout for every
     * row.
     */
    public AddWidgetAdapter(List<WidgetNew> data) {
        super(BindingLayoutIds.itemAddWidget, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WidgetNew widget) {
        // The non-dial path never resets the visibility of dialPreviewContainer or ivPreview, so a
        // reused holder would keep the previous row's state; turning off recycling gives each
        // position a fresh holder.
        helper.setIsRecyclable(false);
        RelativeLayout widgetPreviewContainer = helper.getView(IdRes.widgetPreviewContainer);
        // Both preview containers hold a view with id ivImage, so each lookup is scoped to its own
        // container to get the right one.
        ImageView ivPreview = widgetPreviewContainer.findViewById(IdRes.ivImage);
        TextView tvTop = widgetPreviewContainer.findViewById(IdRes.tvTitle);
        TextView tvBottom = widgetPreviewContainer.findViewById(IdRes.tvSubtitle);
        TextView widgetTitle = helper.getView(IdRes.tvWidgetTitle);
        // 表盘预览
        RelativeLayout dialPreviewContainer = helper.getView(IdRes.dialPreviewContainer);
        ImageView dialBg = dialPreviewContainer.findViewById(IdRes.ivImage);
        ImageView ivClockDialDots = dialPreviewContainer.findViewById(IdRes.ivClockDialDots);
        ImageView ivClockHour = dialPreviewContainer.findViewById(IdRes.ivClockHour);
        ImageView ivClockMinute = dialPreviewContainer.findViewById(IdRes.ivClockMinute);
        ImageView ivClockShadow = dialPreviewContainer.findViewById(IdRes.ivClockShadow);

        // The return skips setText, so on null the row keeps whatever the layout shows, title
        // included.
        if (widget == null) {
            Logger.e("AddWidgetAdapter", "widget is null");
            return;
        }

        if (widget.getType() == 5) {
            dialPreviewContainer.setVisibility(View.VISIBLE);
            ivPreview.setVisibility(View.GONE);
            WidgetUIHelper.loadDialClockWithRounding(widget, null, dialBg, ivClockDialDots, ivClockShadow, null, false);
            WidgetUIHelper.loadClockHands(widget, ivClockHour, ivClockMinute);
        } else {
            WidgetUIHelper.loadWidgetImagePlain(ivPreview, widget);
            // Types 1 and 4 hide both text lines, and 2 and 3 show them and fill them from the
            // widget; any other type leaves their visibility untouched.
            switch (widget.getType()) {
                case 1:
                    tvTop.setVisibility(View.GONE);
                    tvBottom.setVisibility(View.GONE);
                    break;
                case 2:
                case 3:
                    tvTop.setVisibility(View.VISIBLE);
                    tvBottom.setVisibility(View.VISIBLE);
                    WidgetUIHelper.setTitleAndDaysText(tvTop, tvBottom, widget);
                    break;
                case 4:
                    tvTop.setVisibility(View.GONE);
                    tvBottom.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }

        widgetTitle.setText(widget.getTitle());
    }
}
