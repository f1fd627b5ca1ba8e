/*
 * Binds SizeItem entries as text rows colored by their selected flag, and lets callers read back
 * the chosen entry.
 */
package app.adapter;

import android.widget.TextView;

import com.pelnemex.widget.ColorIds;
import com.pelnemex.widget.LayoutIds;
import com.pelnemex.widget.ViewIds;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import app.bean.SizeItem;

public class TextAdapter extends BaseQuickAdapter<SizeItem, BaseViewHolder> {

    public TextAdapter(List<SizeItem> data) {
        super(LayoutIds.item_size, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SizeItem sizeItem) {
        TextView tv = baseViewHolder.getView(ViewIds.tv_title);
        tv.setText(sizeItem.getTag());
        if(sizeItem.isSelected()){
            tv.setTextColor(getContext().getResources().getColor(ColorIds.text_selected));
        }else{
            tv.setTextColor(getContext().getResources().getColor(ColorIds.text_normal));
        }
    }

    /**
     * Scans in list order and returns the first selected item, so if several are selected only the
     * earliest counts. Returns null when nothing is selected or the list is empty.
     */
    public SizeItem getSelectedItem() {
        for (SizeItem item : getData()) {
            if (item.isSelected()){
                return item;
            }
        }
        return null;
    }
}
