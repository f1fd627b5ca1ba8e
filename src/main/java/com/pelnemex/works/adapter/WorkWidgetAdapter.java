/*
 * Binds the saved-widget list on the widgets home page, where each UserWidgetInfo row is either a
 * template (type 0) or a local widget (type 1). For each row, convert turns the row into a
 * WidgetTemplate or a WidgetNew through WidgetDatabase and toggles which layout block is visible.
 * It then fills the title and the save date and time, and finally gives flCover the same rounded,
 * shadowed background on every row. getItemParcelable and getItemType apply the same conversion
 * and type switch by position, so callers can open or branch on an item without repeating the
 * checks.
 */
package com.pelnemex.works.adapter;

import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.pelnemex.api.bean.WidgetNew;
import com.pelnemex.api.bean.WidgetTemplate;
import com.pelnemex.baselib.database.entity.UserWidgetInfo;
import com.pelnemex.baselib.database.manager.WidgetDatabase;
import com.pelnemex.baselib.util.DensityUtil;
import com.pelnemex.baselib.util.RoundBackgroundDrawable;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.works.BindingLayoutIds;
import com.pelnemex.works.IdRes;
import com.pelnemex.works.WorksResIds;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.wallpaper.WidgetUIHelper;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 组件首页组件列表
 */
public class WorkWidgetAdapter extends BaseQuickAdapter<UserWidgetInfo, BaseViewHolder> {

    public WorkWidgetAdapter(@Nullable List<UserWidgetInfo> data) {
        super(BindingLayoutIds.itemWorkWidget, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserWidgetInfo userWidget) {
        // Each branch sets only some of the visibilities, and the template branch leaves the
        // preview views alone, so holders are kept out of recycling to stop one row's state
        // leaking into another.
        helper.setIsRecyclable(false);
        RelativeLayout layoutContainer = helper.getView(IdRes.layoutContainer);
        RelativeLayout layoutLocal = helper.getView(IdRes.layoutLocal);
        RelativeLayout widgetPreviewContainer = helper.getView(IdRes.widgetPreviewContainer);
        ImageView ivPreview = widgetPreviewContainer.findViewById(IdRes.ivImage);
        TextView tvTop = widgetPreviewContainer.findViewById(IdRes.tvTitle);
        TextView tvBottom = widgetPreviewContainer.findViewById(IdRes.tvSubtitle);
        ImageView ivTemplate = helper.getView(IdRes.ivTemplate);
        // 表盘预览
        RelativeLayout dialPreviewContainer = helper.getView(IdRes.dialPreviewContainer);
        // dialBg and ivPreview share the id ivImage, and scoping findViewById to each container
        // picks the right one.
        ImageView dialBg = dialPreviewContainer.findViewById(IdRes.ivImage);
        ImageView ivClockDialDots = dialPreviewContainer.findViewById(IdRes.ivClockDialDots);
        ImageView ivClockHour = dialPreviewContainer.findViewById(IdRes.ivClockHour);
        ImageView ivClockMinute = dialPreviewContainer.findViewById(IdRes.ivClockMinute);
        ImageView ivClockShadow = dialPreviewContainer.findViewById(IdRes.ivClockShadow);

        ImageView ivTag = helper.getView(IdRes.ivTag);
        FrameLayout flCover = helper.getView(IdRes.flCover);
        TextView tvWidgetTitle = helper.getView(IdRes.tvWidgetTitle);
        TextView tvWidgetDate = helper.getView(IdRes.tvWidgetDate);
        TextView tvWidgetTime = helper.getView(IdRes.tvWidgetTime);
        // Types other than 0 and 1 fall through both branches and only get the flCover background.
        if (userWidget.getType() == 0) {
            // 是模板
            WidgetTemplate template = WidgetDatabase.toWidgetTemplate(userWidget);
            Glide.with(ivTemplate).load(template.getComponent_small_url()).into(ivTemplate);

            layoutLocal.setVisibility(View.VISIBLE);
            layoutContainer.setVisibility(View.GONE);
            flCover.setVisibility(View.GONE);
            // Templates show the local block with its tag, while local widgets show the preview
            // block and hide the tag.
            ivTag.setVisibility(View.VISIBLE);
            tvWidgetTitle.setText(template.getTitle());
            // new Date takes epoch milliseconds, and the pattern has exactly one space, so split
            // gives two parts. Index 0 is the yyyy/MM/dd date and index 1 is the HH:mm:ss time,
            // both in the device's default time zone.
            String dateTimeStr = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new java.util.Date(template.getSaveTimeStamp()));
            String[] dateTimeStrArr = dateTimeStr.split(" ");

            tvWidgetDate.setText(dateTimeStrArr[0]);
            tvWidgetTime.setText(dateTimeStrArr[1]);
        } else if (userWidget.getType() == 1) {
            // 是本地组件
            WidgetNew widget = WidgetDatabase.toWidgetNew(userWidget);
            // Type 5 is drawn with the dial background, dots, shadow and hour and minute hands in
            // place of the flat image.
            if (widget.getType() == 5) {
                dialPreviewContainer.setVisibility(View.VISIBLE);
                ivPreview.setVisibility(View.GONE);
                WidgetUIHelper.loadDialClockWithRounding(widget, null, dialBg, ivClockDialDots, ivClockShadow, null, false);
                WidgetUIHelper.loadClockHands(widget, ivClockHour, ivClockMinute);
            } else {
                dialPreviewContainer.setVisibility(View.GONE);
                ivPreview.setVisibility(View.VISIBLE);
                WidgetUIHelper.loadWidgetImagePlain(ivPreview, widget);

                if (widget == null) {
                    Logger.e("WorkWidgetAdapter", "widget is null");
                    return;
                }
                // This uses the same mapping as the add-widget list: 1 and 4 hide both text lines,
                // 2 and 3 show and fill them, and other types keep their visibility.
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

            layoutLocal.setVisibility(View.GONE);
            layoutContainer.setVisibility(View.VISIBLE);
            flCover.setVisibility(View.GONE);
            ivTag.setVisibility(View.GONE);
            tvWidgetTitle.setText(widget.getTitle());
            WidgetUIHelper.loadWidgetImagePlain(ivPreview, widget);

            // 获取本地组件的保存时间戳
            String dateTimeStr = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new java.util.Date(widget.getSaveTimeStamp()));
            // This uses the same split as for templates: part 0 is the date and part 1 is the
            // time.
            String[] dateTimeStrArr = dateTimeStr.split(" ");

            tvWidgetDate.setText(dateTimeStrArr[0]);
            tvWidgetTime.setText(dateTimeStrArr[1]);
        }
        // The background is built after both branches, so every row of any type gets the 24dp
        // rounded corners and the 4dp shadow offset 2dp down.
        RoundBackgroundDrawable.Builder builder = new RoundBackgroundDrawable.Builder();
        builder.setRadius(DensityUtil.dp2px(getContext(), 24.0F));
        builder.setShadowColor(getContext().getResources().getColor(WorksResIds.resIdSecond));
        builder.setShadowRadius(DensityUtil.dp2px(getContext(), 4.0F));
        builder.setShadowDx(DensityUtil.dp2px(getContext(), 0.0F));
        builder.setShadowDy(DensityUtil.dp2px(getContext(), 2.0F));
        RoundBackgroundDrawable drawable = builder.build();
        flCover.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(flCover, drawable);
    }

    /**
     * Returns the row converted to a WidgetTemplate for type 0 or a WidgetNew for type 1, both
     * returned here as Parcelable. Any other type returns null, so callers should handle null
     * before putting the result into an Intent or Bundle.
     */
    public Parcelable getItemParcelable(int position) {
        UserWidgetInfo userWidget = getData().get(position);

        if (userWidget.getType() == 0) {
            // 是模板，从模板数据库中返回模板数据
            return WidgetDatabase.toWidgetTemplate(userWidget);
        } else if (userWidget.getType() == 1) {
            return WidgetDatabase.toWidgetNew(userWidget);
        }

        return null;
    }

    /**
     * Returns the raw UserWidgetInfo type without conversion, where convert treats 0 as a template
     * and 1 as a local widget.
     */
    public int getItemType(int position) {
        UserWidgetInfo item = getData().get(position);
        return item.getType();
    }
}
