/*
 * Binds Wallpaper items into two-column grid cells with a fixed 900:510 portrait image height.
 * That height is computed once in the constructor. Each bind sets the image and container heights,
 * loads a rounded thumbnail and fills the title. It shows the VIP badge only when getVip() returns
 * 1. Large screens also get a card background, a 52dp badge, content margins, a larger corner
 * radius and a slight horizontal stretch.
 */
package com.pelnemex.main.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnemex.api.bean.Wallpaper;
import com.pelnemex.baselib.init.GlobalApplication;
import com.pelnemex.baselib.util.DensityUtil;
import com.pelnemex.baselib.util.ImageUtil;
import com.pelnemex.main.DrawableResourceIds;
import com.pelnemex.main.LayoutIds;
import com.pelnemex.main.MainResourceIds;
import com.pelnemex.main.ViewIds;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class WallpaperGridAdapter extends BaseQuickAdapter<Wallpaper, BaseViewHolder> {
    private float imageHeight;

    public WallpaperGridAdapter(@Nullable List<Wallpaper> data) {
        super(LayoutIds.item_wallpaper, data);
        // The width is the screen width less the mainImageResId dimension, split over two columns.
        // Example: (1080 − 60) / 2 = 510px wide, so 510 × 900 / 510 = 900px tall. It is never
        // recomputed, so a change of screen size needs a new adapter.
        float imageWidth =
                (GlobalApplication.getScreenWidth() - GlobalApplication.getContext().getResources().getDimension(MainResourceIds.mainImageResId)) / 2;
        imageHeight = imageWidth * 900 / 510;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, Wallpaper data) {
        ImageView iv = holder.getView(ViewIds.iv_wallpaper);
        TextView title = holder.getView(ViewIds.tv_title);
        ImageView vip = holder.getView(ViewIds.iv_vip);
        RelativeLayout relativeLayout = holder.getView(ViewIds.rl_wallpaper);
        LinearLayout linearLayout = holder.getView(ViewIds.ll_content);
        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        // The casts expect this layout: the image inside a RelativeLayout, that RelativeLayout
        // inside a LinearLayout, and the content LinearLayout inside a RelativeLayout.
        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) layoutParams;
        relativeLayoutParams.height = (int) imageHeight;
        iv.setLayoutParams(relativeLayoutParams);
        // Every bind resets the scale first, so a recycled holder starts at 0.99 on both axes
        // before the large-screen override.
        iv.setScaleX(1 - 0.01f);
        iv.setScaleY(1 - 0.01f);

        ViewGroup.LayoutParams layoutParams1 = relativeLayout.getLayoutParams();
        LinearLayout.LayoutParams linearLayoutParams1 = (LinearLayout.LayoutParams) layoutParams1;
        linearLayoutParams1.height = (int) imageHeight;
        float roundRadius;
        if (GlobalApplication.isLargeScreen) {
            relativeLayout.setBackgroundResource(DrawableResourceIds.bg_wallpaper_item);
            ViewGroup.LayoutParams vipLayoutParams = vip.getLayoutParams();
            RelativeLayout.LayoutParams vipRelativeLayoutParams = (RelativeLayout.LayoutParams) vipLayoutParams;
            vipRelativeLayoutParams.width = DensityUtil.dp2px(holder.itemView.getContext(), 52);
            vipRelativeLayoutParams.height = DensityUtil.dp2px(holder.itemView.getContext(), 52);
            vipRelativeLayoutParams.topMargin = DensityUtil.dp2px(holder.itemView.getContext(), 1);
            vipRelativeLayoutParams.rightMargin = DensityUtil.dp2px(holder.itemView.getContext(), 1);

            ViewGroup.LayoutParams linearLayoutParams = linearLayout.getLayoutParams();
            RelativeLayout.LayoutParams relativeLayoutParams1 = (RelativeLayout.LayoutParams) linearLayoutParams;
            relativeLayoutParams1.rightMargin = DensityUtil.dp2px(holder.itemView.getContext(), 24);
            relativeLayoutParams1.topMargin = DensityUtil.dp2px(holder.itemView.getContext(), 24);
            roundRadius = 22;
            iv.setScaleX(1 + 0.02f);
            iv.setScaleY(1 - 0.01f);
        } else {
            roundRadius = 12.5f;
        }
        ImageUtil.loadRoundedImage(iv, roundRadius, data.getThumbnail_url());
        title.setText(data.getTitle());
        // Any VIP value other than 1 hides the badge without keeping its space.
        vip.setVisibility(data.getVip() == 1 ? View.VISIBLE : View.GONE);
    }
}
