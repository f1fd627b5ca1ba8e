/*
 * Lays out WidgetNew entries as square cards whose edge is a fraction of the screen width, with
 * extra layout tweaks on large screens. The constructor computes itemWidth once, and convert reads
 * it on every bind. After a screen or orientation change, call updateItemWidth and rebind the
 * items. The item type decides which texts show and how the image loads; the vip flag toggles a
 * badge.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnemex.api.bean.WidgetNew;
import com.pelnemex.baselib.init.GlobalApplication;
import com.pelnemex.baselib.util.DensityUtil;
import com.pelnemex.widget.LayoutIds;
import com.pelnemex.widget.ThemeResourceIds;
import com.pelnemex.widget.ViewIds;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import app.wallpaper.WidgetUIHelper;

public class WidgetAdapter extends BaseQuickAdapter<WidgetNew, BaseViewHolder> {
    /**
     * Card edge in pixels, shared by the image width, image height and card height; set only by
     * updateItemWidth.
     */
    private float itemWidth;

    public WidgetAdapter(List<WidgetNew> data) {
        super(LayoutIds.item_widget, data);
        updateItemWidth();
    }

    @Override
    protected void convert(BaseViewHolder holder, WidgetNew item) {
        View layout = holder.getView(ViewIds.widget_layout);
        ImageView iv = layout.findViewById(ViewIds.iv_image);
        TextView tvWidgetTitle = layout.findViewById(ViewIds.tv_widget_title);
        TextView tvWidgetDays = layout.findViewById(ViewIds.tv_widget_days);
        LinearLayout workText = (LinearLayout) holder.getView(ViewIds.work_text_layout);
        TextView nameText = (TextView) holder.getView(ViewIds.tv_name);
        ImageView vipImg = (ImageView) holder.getView(ViewIds.iv_vip);

        // The image and the card both take itemWidth, so every card is square; the float is
        // truncated to an int.
        RelativeLayout.LayoutParams ivParams = (RelativeLayout.LayoutParams) iv.getLayoutParams();
        ivParams.height = (int) itemWidth;
        ivParams.width = (int) itemWidth;
        layout.getLayoutParams().height = (int) itemWidth;

        // Large screens get a 43dp badge 11dp from the top, plus right and top margins on the
        // work-text block. Other screens get a 16dp badge moved up 1dp and leave the work-text
        // margins unchanged.
        if (GlobalApplication.isLargeScreen) {
            RelativeLayout.LayoutParams ivParams02 = (RelativeLayout.LayoutParams) vipImg.getLayoutParams();
            ivParams02.width = DensityUtil.dp2px(holder.itemView.getContext(),43);
            ivParams02.height = DensityUtil.dp2px(holder.itemView.getContext(),43);
            ivParams02.topMargin = DensityUtil.dp2px(holder.itemView.getContext(),11);
            ivParams02.rightMargin = DensityUtil.dp2px(holder.itemView.getContext(),0);
            RelativeLayout.LayoutParams workTextParams = (RelativeLayout.LayoutParams) workText.getLayoutParams();
            workTextParams.rightMargin = DensityUtil.dp2px(holder.itemView.getContext(),20);
            workTextParams.topMargin = DensityUtil.dp2px(holder.itemView.getContext(),17);
        } else {
            RelativeLayout.LayoutParams ivParams02 = (RelativeLayout.LayoutParams) vipImg.getLayoutParams();
            ivParams02.width = DensityUtil.dp2px(holder.itemView.getContext(),16);
            ivParams02.height = DensityUtil.dp2px(holder.itemView.getContext(),16);
            ivParams02.topMargin = DensityUtil.dp2px(holder.itemView.getContext(),-1);
            ivParams02.rightMargin = DensityUtil.dp2px(holder.itemView.getContext(),0);
        }


        // Types 2 and 3 fill in the title and days texts. Types 4 and 5 hide those texts, and type
        // 1 also hides them but passes false as the last loader argument. A type with no case
        // leaves the texts and image as the recycled view had them.
        int widgetType = item.getType();
        switch (widgetType) {
            case 2:
            case 3: {
                WidgetUIHelper.setTitleAndDaysText(tvWidgetTitle, tvWidgetDays, item);
                // In every case, large screens load through loadWidgetImageWithOptions with 25 and
                // other screens through loadWidgetImageRounded with 5.
                if (GlobalApplication.isLargeScreen) {
                    WidgetUIHelper.loadWidgetImageWithOptions(iv,item,25,true);
                } else {
                    WidgetUIHelper.loadWidgetImageRounded(iv,item,5,true);
                }
                break;
            }
            case 4:
            case 5: {
                tvWidgetTitle.setVisibility(View.GONE);
                tvWidgetDays.setVisibility(View.GONE);
                if (GlobalApplication.isLargeScreen) {
                    WidgetUIHelper.loadWidgetImageWithOptions(iv,item,25,true);
                } else {
                    WidgetUIHelper.loadWidgetImageRounded(iv,item,5,true);
                }
                break;
            }
            case 1: {
                tvWidgetTitle.setVisibility(View.GONE);
                tvWidgetDays.setVisibility(View.GONE);
                if (GlobalApplication.isLargeScreen) {
                    WidgetUIHelper.loadWidgetImageWithOptions(iv,item,25,false);
                } else {
                    WidgetUIHelper.loadWidgetImageRounded(iv,item,5,false);
                }
                break;
            }
        }
        nameText.setText(item.getTitle());
        // The badge shows only when getVip() is exactly 1; any other value hides it and frees its
        // space.
        vipImg.setVisibility(item.getVip() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Divides the screen width, minus the widget_list_margin dimension, by the column count: 4 on
     * large landscape screens, 3 on large portrait screens, 2 otherwise. For example, a 1080px
     * screen with a 60px margin gives (1080 - 60) / 2 = 510px. getDimension already returns
     * pixels, so no further conversion is needed.
     */
    public void updateItemWidth() {
        if (GlobalApplication.isLargeScreen) {
            if (GlobalApplication.isLandscape()) {
                this.itemWidth = (GlobalApplication.getScreenWidth() - GlobalApplication.getContext().getResources().getDimension(ThemeResourceIds.widget_list_margin)) / 4;
            } else {
                this.itemWidth = (GlobalApplication.getScreenWidth() - GlobalApplication.getContext().getResources().getDimension(ThemeResourceIds.widget_list_margin)) / 3;
            }
        } else {
            this.itemWidth = (GlobalApplication.getScreenWidth() - GlobalApplication.getContext().getResources().getDimension(ThemeResourceIds.widget_list_margin)) / 2;
        }
    }
}
