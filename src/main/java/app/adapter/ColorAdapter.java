/*
 * Binds ColorItem entries to swatch rows. Each row shows an oval filled with the item's color,
 * built in code, and a background that marks whether the item is selected. createRoundedBorder is
 * static, so it can also build a swatch outside the adapter.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import com.pelnemex.baselib.util.DensityUtil;
import com.pelnemex.widget.ColorIds;
import com.pelnemex.widget.IconResourceIds;
import com.pelnemex.widget.LayoutIds;
import com.pelnemex.widget.ViewIds;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import app.bean.ColorItem;

public class ColorAdapter extends BaseQuickAdapter<ColorItem, BaseViewHolder> {

    public ColorAdapter(List<ColorItem> data) {
        super(LayoutIds.item_color, data);
    }
    /**
     * The fill comes from Color.parseColor, so the string must be in a form it accepts, such as
     * "#RRGGBB" or "#AARRGGBB"; anything else throws IllegalArgumentException and the bind fails.
     */
    public static Drawable createRoundedBorder(Context context, String color) {
        // Sizes are given in dp and converted to pixels for the current display, so the border and
        // radius scale with density.
        int borderWidth = DensityUtil.dp2px(context, 1); // 边框宽度
        int borderColor = Color.parseColor("#FFF4F4F4"); // 边框颜色
        int fillColor = Color.parseColor(color);
        int roundRadius = DensityUtil.dp2px(context, 10);

        // 创建 GradientDrawable 对象
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);

        // 设置内部填充颜色
        drawable.setColor(fillColor);

        // 设置圆角半径，左上角和右上角圆角半径为 roundRadius，右下角和左下角不设置
        float[] radii = {roundRadius, roundRadius, roundRadius, roundRadius, 0, 0, 0, 0};
        drawable.setCornerRadii(radii);

        drawable.setStroke(borderWidth, borderColor); // 设置边框宽度和颜色

        return drawable;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, ColorItem colorItem) {
        ImageView colorImg = baseViewHolder.getView(ViewIds.iv_image);
        colorImg.setImageDrawable(createRoundedBorder(getContext(), colorItem.getColorStr()));
        if(colorItem.isSelected()){
            // Both branches set a background, so a recycled row never keeps the selection look of
            // the item it showed before.
            colorImg.setBackground(getContext().getResources().getDrawable(IconResourceIds.bg_color_selected));
        }else{
            colorImg.setBackgroundColor(getContext().getResources().getColor(ColorIds.item_unselected_bg));
        }
    }
}
