/*
 * Shows each LabelItem as a title whose text color and underline follow the item's selected flag.
 * The adapter only reads the flag; to move the highlight, callers change the flags and refresh the
 * list.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import com.pelnemex.widget.ColorIds;
import com.pelnemex.widget.LayoutIds;
import com.pelnemex.widget.ViewIds;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import app.bean.LabelItem;

public class LabelAdapter extends BaseQuickAdapter<LabelItem, BaseViewHolder> {

    public LabelAdapter(List<LabelItem> data) {
        super(LayoutIds.item_label, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LabelItem labelItem) {
        View lineView = baseViewHolder.getView(ViewIds.view_line);
        TextView tvTitle = baseViewHolder.getView(ViewIds.tv_title);
        tvTitle.setText(labelItem.getTag());
        if(labelItem.isSelected()){
            tvTitle.setTextColor(getContext().getResources().getColor(ColorIds.label_selected));
        }else{
            tvTitle.setTextColor(getContext().getResources().getColor(ColorIds.label_normal));
        }
        // INVISIBLE, unlike GONE, keeps the line's space, so the row height is the same whether or
        // not the item is selected.
        lineView.setVisibility(labelItem.isSelected()?View.VISIBLE:View.INVISIBLE);
    }

}
