/*
 * Binds PhotoItem rows into a RecyclerView through BaseQuickAdapter's convert callback, which runs
 * for each visible position. Each row loads a rounded image, sizes the image view from the item's
 * width and height, shows the title, and draws a shadowed background on the rl_bg layout. A shared
 * height cap, set through setMaxImageHeight, limits how tall any image view can become.
 */
package com.pelnemex.main.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnemex.baselib.util.DensityUtil;
import com.pelnemex.baselib.util.ImageUtil;
import com.pelnemex.baselib.util.ShapeDrawableUtil;
import com.pelnemex.main.ColorIds;
import com.pelnemex.main.LayoutIds;
import com.pelnemex.main.ViewIds;
import com.pelnemex.main.model.PhotoItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ProductAdapter extends BaseQuickAdapter<PhotoItem, BaseViewHolder> {
    /**
     * This is static, so a value set through any adapter instance applies to every instance. It is
     * 0 until setMaxImageHeight is called, so before then any item with a positive height is sized
     * 0 by 0.
     */
    private static int maxImageHeight = 0;

    public ProductAdapter(@Nullable List<PhotoItem> data) {
        super(LayoutIds.item_product, data);
    }

    public void setMaxImageHeight(int maxHeight){
        maxImageHeight = maxHeight;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PhotoItem item) {
        // The holder is marked non-recyclable, so RecyclerView does not hand this view to another
        // position after it scrolls away.
        helper.setIsRecyclable(false);
        ImageView imageView = helper.getView(ViewIds.iv_image);
        RelativeLayout layoutRef = helper.getView(ViewIds.rl_bg);
        RelativeLayout itemLayout = helper.getView(ViewIds.rl_item);
        TextView titleTv = helper.getView(ViewIds.tv_title);

        // Only position 0 gets an 11dp left margin. Every other position is reset to 0 explicitly.
        if (helper.getAdapterPosition() == 0) {
            ((RelativeLayout.LayoutParams) itemLayout.getLayoutParams()).leftMargin = DensityUtil.dp2px(getContext(), 11);
        } else {
            ((RelativeLayout.LayoutParams) itemLayout.getLayoutParams()).leftMargin = 0;
        }

        ImageUtil.loadRoundedImage(imageView, 10, item.getImageUrl());
        ViewGroup.LayoutParams params = imageView.getLayoutParams();

        // 高度超过上限时按比例缩放
        if (item.getHeight() > maxImageHeight) {
            params.height = maxImageHeight;
            // Example: with a cap of 300 and an item of 600x900, the height becomes 300 and the
            // width becomes 300*600/900 = 200. The integer division truncates. The height is above
            // the cap here, so it is at least 1 when the cap is 0 or more.
            params.width = maxImageHeight * item.getWidth() / item.getHeight();
        } else {
            params.width = item.getWidth();
            params.height = item.getHeight();
        }

        titleTv.setText(item.getTitle());
        ShapeDrawableUtil.DrawableShapeBean drawableShapeBean = new ShapeDrawableUtil.DrawableShapeBean();
        drawableShapeBean.setColor(helper.itemView.getContext().getResources().getColor(ColorIds.item_shadow));
        drawableShapeBean.setCornerRadius(DensityUtil.dp2px(helper.itemView.getContext(), 11));
        drawableShapeBean.setShadowRadius(DensityUtil.dp2px(helper.itemView.getContext(), 5));
        ShapeDrawableUtil.setShapeDrawable(layoutRef, drawableShapeBean);
    }

}
