/*
 * Shows a list of name tags in which the selected tag grows to 1.5× with the selected color and
 * the others shrink back to 1×. A tap marks only the tapped tag as selected, rebinds every row and
 * then calls the item click listener. Each animation starts only from its expected scale, so
 * rebinding a row already in place does not restart it. If a view has not been measured yet
 * (height 0), its animation is posted so the pivot uses the real size.
 */
package com.pelnemex.main.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.pelnemex.baselib.util.DensityUtil;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.main.ColorIds;
import com.pelnemex.main.LayoutIds;
import com.pelnemex.main.ViewIds;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class TagAdapter extends BaseQuickAdapter<TagAdapter.Tag, BaseViewHolder> {

    public TagAdapter(@Nullable List<Tag> data) {
        super(LayoutIds.item_tag, data);
    }


    /**
     * Returns unless scaleX is exactly 1, so only a tag at normal size starts growing.
     */
    private void playMagnifyAnim(View view, int position) {
        if (view.getScaleX() != 1) {
            return;
        }

        final float startScale = 1f;//动画开始时放大倍数
        final float endScale = 1.5f;//动画结束后放大倍数
        // The pivot sits on the bottom edge, at the horizontal center. For the first tag it sits
        // at the left edge, so that tag grows only rightward. Example: a width of 100px gives
        // pivotX 50, or 0 at position 0.
        float pivotX = view.getWidth() * 1.0f / 2.0f; // 默认为控件中心
        float pivotY = view.getHeight();
        if (position == 0) {
            pivotX = 0;
        }
        Logger.d("FirstTagAdapter", "magnifyAnim:" + pivotX + " " + pivotY);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", startScale, endScale);// 属性动画作用于水平方向
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", startScale, endScale);// 属性动画作用于竖直方向
        view.setPivotX(pivotX);// 设置动画水平方向以控制点为中心产生效果
        view.setPivotY(pivotY);// 设置动画竖直方向以控制点为中心产生效果
        view.invalidate();

        AnimatorSet set = new AnimatorSet();// 将动画一一作用到view上
        set.playTogether(scaleXAnimator, scaleYAnimator);
        set.setDuration(100);
        set.start();
    }


    /**
     * Mirrors playMagnifyAnim, but runs only from exactly 1.5× and returns the view to 1× over
     * 100ms with the same pivot rule.
     */
    private void playShrinkAnim(View view, int position) {
        if (view.getScaleX() != 1.5f) {
            return;
        }

        final float startScale = 1.5f;//动画开始时放大倍数
        final float endScale = 1f;//动画结束后放大倍数
        float pivotX = view.getWidth() * 1.0f / 2.0f; // 默认为控件中心
        float pivotY = view.getHeight();
        if (position == 0) {
            pivotX = 0;
        }
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", startScale, endScale);// 属性动画作用于水平方向
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", startScale, endScale);// 属性动画作用于竖直方向
        view.setPivotX(pivotX);// 设置动画水平方向以控制点为中心产生效果
        view.setPivotY(pivotY);// 设置动画竖直方向以控制点为中心产生效果
        view.invalidate();

        AnimatorSet set = new AnimatorSet();// 将动画一一作用到view上
        set.playTogether(scaleXAnimator, scaleYAnimator);
        set.setDuration(100);
        set.start();
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, Tag item) {
        int position = holder.getAdapterPosition();
        TextView tv = holder.getView(ViewIds.tv_tag);

        // Padding rule: the last tag gets 18dp on both sides, the first gets none on the left, and
        // the rest get 18dp on both sides. With a single tag, position 0 is also the last one, so
        // the first branch applies and gives 18dp on both sides.
        if (position == getItemCount() - 1) {
            tv.setPadding(DensityUtil.dp2px(holder.itemView.getContext(), 18), 0, DensityUtil.dp2px(holder.itemView.getContext(), 18), 0);
        } else if (position == 0) {
            tv.setPadding(0, 0, DensityUtil.dp2px(holder.itemView.getContext(), 18), 0);
        } else {
            tv.setPadding(DensityUtil.dp2px(holder.itemView.getContext(), 18), 0, DensityUtil.dp2px(holder.itemView.getContext(), 18), 0);
        }
        tv.setText(item.getName());
        if (item.isSelected()) {
            // A height of 0 means no layout has run yet. Posting waits for it, so the pivot is
            // computed from real dimensions.
            if (tv.getHeight() == 0) {
                tv.post(new Runnable() {
                    @Override
                    public void run() {
                        playMagnifyAnim(tv, position);
                    }
                });
            } else {
                playMagnifyAnim(tv, position);
            }

            tv.setTextColor(holder.itemView.getContext().getResources().getColor(ColorIds.tag_selected));
        } else {
            if (tv.getHeight() == 0) {
                tv.post(new Runnable() {
                    @Override
                    public void run() {
                        playShrinkAnim(tv, position);
                    }
                });
            } else {
                playShrinkAnim(tv, position);
            }
            tv.setTextColor(holder.itemView.getContext().getResources().getColor(ColorIds.tag_normal));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v) {
                // Tag does not override equals, so this compares object identity. Exactly the
                // clicked instance becomes selected, even when other tags share its name.
                for (Tag tag : getData()) {
                    tag.setSelected(tag.equals(item));
                }
                // A full rebind runs convert for every row, which plays the grow or shrink
                // animation and sets the text color.
                notifyDataSetChanged();
                if (getOnItemClickListener() != null) {
                    // position was captured when this row was bound, not at click time.
                    getOnItemClickListener().onItemClick(TagAdapter.this, holder.itemView, position);
                }
            }
        });

    }

    /**
     * Holds a tag's display name and its selection flag. TagAdapter's click handler changes the
     * flag.
     */
    public static class Tag {

        private String name;
        private boolean selected = false;

        public Tag(String name, boolean selected) {
            this.name = name;
            this.selected = selected;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }


}
