/*
 * Binds PhotoItem entries to rows that load the photo file with Glide, give every item after the
 * first a left margin, and color a border view to show selection. On large screens the margin is a
 * fixed 28dp; otherwise it is a share of the screen width.
 */
package app.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.baselib.init.GlobalApplication;
import com.pelnemex.baselib.util.DensityUtil;
import com.pelnemex.widget.ColorIds;
import com.pelnemex.widget.LayoutIds;
import com.pelnemex.widget.ViewIds;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.bean.PhotoItem;

public class PhotoAdapter extends BaseQuickAdapter<PhotoItem, BaseViewHolder> {

    public PhotoAdapter(@Nullable List<PhotoItem> data) {
        super(LayoutIds.item_photo, data);
    }
    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, PhotoItem photoItem) {
        // The cast assumes the item root is a direct child of a RecyclerView; a parent of any
        // other type would make it throw ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) baseViewHolder.getView(ViewIds.photo_root).getLayoutParams();
        if (GlobalApplication.isLargeScreen) {
            // indexOf finds the item's position by equals. The first item (index 0) keeps the
            // margin from its layout, and each later item gets the computed one.
            if(getData().indexOf(photoItem) > 0){
                layoutParams.leftMargin = DensityUtil.dp2px(getContext(), 28);
            }
        } else {
            if(getData().indexOf(photoItem) > 0){
                // The width left over after 274dp is split in four. For example, a 1080px screen
                // at density 3 gives (1080 - 822) / 4 = 64px.
                layoutParams.leftMargin = (ScreenUtils.getScreenWidth() - DensityUtil.dp2px(getContext(), 274))/4;
            }
        }
        ImageView iv = baseViewHolder.getView(ViewIds.iv_photo);
        Glide.with(getContext())
                .load(photoItem.getFile().getAbsolutePath())
                .into(iv);
        if(photoItem.isSelect()){
            baseViewHolder.getView(ViewIds.photo_border).setBackgroundColor(getContext().getResources().getColor(ColorIds.photo_border_selected));
        }else{
            baseViewHolder.getView(ViewIds.photo_border).setBackgroundColor(getContext().getResources().getColor(ColorIds.item_unselected_bg));
        }
    }
}
