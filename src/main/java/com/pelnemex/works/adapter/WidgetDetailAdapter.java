/*
 * Binds WidgetDetailItem rows. Each bind loads the cover image with Glide, sets the title, shows
 * the flCover frame only for types -1 and -2, and gives that frame a rounded, shadowed background.
 * Everything is rebuilt on every bind, so no state is carried between rows.
 */
package com.pelnemex.works.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.pelnemex.baselib.util.DensityUtil;
import com.pelnemex.baselib.util.RoundBackgroundDrawable;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.works.BindingLayoutIds;
import com.pelnemex.works.IdRes;
import com.pelnemex.works.WorksResIds;
import com.pelnemex.works.detail.WidgetDetailItem;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class WidgetDetailAdapter extends BaseQuickAdapter<WidgetDetailItem, BaseViewHolder> {

    public WidgetDetailAdapter(List<WidgetDetailItem> data) {
        super(BindingLayoutIds.itemWidgetDetail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WidgetDetailItem widgetDetailItem) {
        ImageView ivCover = helper.getView(IdRes.ivImage);
        FrameLayout flCover = helper.getView(IdRes.flCover);
        TextView tvTitle = helper.getView(IdRes.tvTitle);
        Logger.d("WidgetDetailAdapter", helper.getAdapterPosition() + "");
        // Every other type, such as 0 or 1, hides the frame, but its background is still set
        // below.
        if (widgetDetailItem.getType() == -1 || widgetDetailItem.getType() == -2) {
            flCover.setVisibility(View.VISIBLE);
        } else {
            flCover.setVisibility(View.GONE);
        }
        Glide.with(getContext()).load(widgetDetailItem.getImageUrl()).into(ivCover);
        tvTitle.setText(widgetDetailItem.getTitle());
        // A new drawable is built on each bind with a 24dp corner radius, a 4dp shadow radius and
        // a shadow offset of 0dp across and 2dp down. Its shadow colour comes from resIdSecond.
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
}
