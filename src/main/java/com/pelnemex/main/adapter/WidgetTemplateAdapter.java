/*
 * Binds WidgetTemplate items into the shared wallpaper item layout. The image height comes from
 * calcImgHeight: the screen width less a dimension chosen by orientation and screen size, split
 * into three or two columns, always at a 900:510 aspect. On large screens the VIP badge and
 * content margins depend on orientation, and the container gets a background resource and a
 * ShapeUtil card. Other screens use a 30dp badge. The rounded thumbnail load is posted instead of
 * run inline.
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

import com.pelnemex.api.bean.WidgetTemplate;
import com.pelnemex.baselib.init.GlobalApplication;
import com.pelnemex.baselib.util.DensityUtil;
import com.pelnemex.baselib.util.ImageUtil;
import com.pelnemex.baselib.util.ShapeUtil;
import com.pelnemex.main.ColorIds;
import com.pelnemex.main.DrawableResourceIds;
import com.pelnemex.main.LayoutIds;
import com.pelnemex.main.MainResourceIds;
import com.pelnemex.main.ViewIds;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class WidgetTemplateAdapter extends BaseQuickAdapter<WidgetTemplate, BaseViewHolder> {
    private float imageHeight;

    public WidgetTemplateAdapter(@Nullable List<WidgetTemplate> data) {
        super(LayoutIds.item_wallpaper, data);
        calcImgHeight();
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, WidgetTemplate data) {
        ImageView iv = holder.getView(ViewIds.iv_wallpaper);
        TextView title = holder.getView(ViewIds.tv_title);
        ImageView vip = holder.getView(ViewIds.iv_vip);
        RelativeLayout relativeLayout = holder.getView(ViewIds.rl_wallpaper);
        LinearLayout linearLayout = holder.getView(ViewIds.ll_content);
        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) layoutParams;
        relativeLayoutParams.height = (int) imageHeight;
        iv.setLayoutParams(relativeLayoutParams);
        // The 0.99 scale set here applies on small screens. Large screens replace it below with
        // 1.02 × 0.99.
        iv.setScaleX(1 - 0.01f);
        iv.setScaleY(1 - 0.01f);
        ViewGroup.LayoutParams layoutParams1 = relativeLayout.getLayoutParams();
        LinearLayout.LayoutParams linearLayoutParams1 = (LinearLayout.LayoutParams) layoutParams1;
        linearLayoutParams1.height = (int) imageHeight;
        float roundRadius;
        if (GlobalApplication.isLargeScreen) {
            if (GlobalApplication.isLandscape()) {
                ViewGroup.LayoutParams vipLayoutParams = vip.getLayoutParams();
                RelativeLayout.LayoutParams vipRelativeLayoutParams = (RelativeLayout.LayoutParams) vipLayoutParams;
                vipRelativeLayoutParams.width = DensityUtil.dp2px(getContext(), 43);
                vipRelativeLayoutParams.height = DensityUtil.dp2px(getContext(), 43);
                // In landscape the content block is 13dp from the top and 9dp from the left. Its
                // right margin ends at 15dp, because the later assignment replaces the earlier
                // 13dp.
                ViewGroup.LayoutParams linearLayoutParams = linearLayout.getLayoutParams();
                RelativeLayout.LayoutParams relativeLayoutParams1 = (RelativeLayout.LayoutParams) linearLayoutParams;
                relativeLayoutParams1.rightMargin = DensityUtil.dp2px(getContext(), 13);
                relativeLayoutParams1.topMargin = DensityUtil.dp2px(getContext(), 13);
                relativeLayoutParams1.leftMargin = DensityUtil.dp2px(getContext(), 9);
                relativeLayoutParams1.rightMargin = DensityUtil.dp2px(getContext(), 15);
            } else {
                // In portrait the badge grows to 52dp, sits 1dp from the top with no right margin,
                // and the content block uses 19dp top and right and 13dp left.
                ViewGroup.LayoutParams vipLayoutParams = vip.getLayoutParams();
                RelativeLayout.LayoutParams vipRelativeLayoutParams = (RelativeLayout.LayoutParams) vipLayoutParams;
                vipRelativeLayoutParams.width = DensityUtil.dp2px(getContext(), 52);
                vipRelativeLayoutParams.height = DensityUtil.dp2px(getContext(), 52);
                vipRelativeLayoutParams.topMargin = DensityUtil.dp2px(getContext(), 1);
                vipRelativeLayoutParams.rightMargin = DensityUtil.dp2px(getContext(), 0);
                ViewGroup.LayoutParams linearLayoutParams = linearLayout.getLayoutParams();
                RelativeLayout.LayoutParams relativeLayoutParams1 = (RelativeLayout.LayoutParams) linearLayoutParams;
                relativeLayoutParams1.rightMargin = DensityUtil.dp2px(getContext(), 19);
                relativeLayoutParams1.topMargin = DensityUtil.dp2px(getContext(), 19);
                relativeLayoutParams1.leftMargin = DensityUtil.dp2px(getContext(), 13);
            }
            // Sets the bg_widget_item background and then applies the ShapeUtil card: card_color,
            // a 28dp radius and a 5dp shadow.
            relativeLayout.setBackgroundResource(DrawableResourceIds.bg_widget_item);
            roundRadius = 24;
            iv.setScaleX(1 + 0.02f);
            iv.setScaleY(1 - 0.01f);
            ShapeUtil.Builder builder = new ShapeUtil.Builder();
            builder.setColor(getContext().getResources().getColor(ColorIds.card_color));
            builder.setRadius(DensityUtil.dp2px(getContext(), 28));
            builder.setShadowRadius(DensityUtil.dp2px(getContext(), 5));
            ShapeUtil.apply(relativeLayout, builder);
        } else {
            ViewGroup.LayoutParams vipLayoutParams = vip.getLayoutParams();
            RelativeLayout.LayoutParams vipRelativeLayoutParams = (RelativeLayout.LayoutParams) vipLayoutParams;
            vipRelativeLayoutParams.width = DensityUtil.dp2px(getContext(), 30);
            vipRelativeLayoutParams.height = DensityUtil.dp2px(getContext(), 30);
            roundRadius = 12.5f;
        }
        // The load runs in a later UI-thread message after this bind returns. roundRadius and data
        // are captured as effectively final values for the Runnable.
        iv.post(new Runnable() {
            @Override
            public void run() {
                ImageUtil.loadRoundedImage(iv, roundRadius, data.getThumbnail_url());
            }
        });
        title.setText(data.getTitle());
        vip.setVisibility(data.getVip() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Landscape subtracts mainLayoutResId and uses three columns. Portrait subtracts mainIconResId
     * on large screens or mainBannerResId otherwise, and uses two columns.
     */
    public void calcImgHeight() {
        float imgMarginHorizontal;
        float itemRadio;
        if (GlobalApplication.isLandscape()) {
            imgMarginHorizontal =
                    GlobalApplication.getScreenWidth() - GlobalApplication.getContext().getResources().getDimension(MainResourceIds.mainLayoutResId);
            itemRadio = 3f;
        } else {
            if (GlobalApplication.isLargeScreen) {
                imgMarginHorizontal =
                        GlobalApplication.getScreenWidth() - GlobalApplication.getContext().getResources().getDimension(MainResourceIds.mainIconResId);
            } else {
                imgMarginHorizontal =
                        GlobalApplication.getScreenWidth() - GlobalApplication.getContext().getResources().getDimension(MainResourceIds.mainBannerResId);
            }
            itemRadio = 2f;
        }
        float imageWidth = imgMarginHorizontal / itemRadio;
        // Example: portrait on a small screen, (1080 − 60) / 2 = 510, which gives 900. Landscape,
        // (2400 − 150) / 3 = 750, which gives about 1323.5.
        imageHeight = imageWidth * 900 / 510;
    }

}
