/*
 * Draws a horizontal row of star images and, when enabled, lets a tap set the rating. init reads
 * the styled attributes once and checks that the full and empty drawables and a positive star
 * count are present. It then builds one wrapper LinearLayout per star, each holding an ImageView
 * and tagged with its index. setRating repaints those children in place. Each wrapper's click
 * handler calls setRating with its index plus one, then notifies OnRatingChangeListener. The child
 * order and each wrapper's tag are what tie a tap to a rating.
 */
package com.pelnemex.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.pelnemex.common.util.DisplayUtil;
import com.pelnemex.common.view.R;

public class CustomRatingBar extends LinearLayout {

    //评级状态：Disable 为只读，Enable 可点击评级
    private enum RatingStatus {
        Disable(0),
        Enable(1),
        ;

        int mStatus;

        RatingStatus(int status) {
            mStatus = status;
        }

        /**
         * Only 0 maps to Disable; any other attribute value, for example 2, yields Enable.
         */
        public static RatingStatus getStatus(int status) {
            return status == Disable.mStatus ? Disable : Enable;
        }
    }

    private RatingStatus mRatingStatus; //评级状态
    private Drawable mStarFullDrawable;
    private Drawable mStarEmptyDrawable;
    private Drawable mStarHalfDrawable;
    private float mStarWidth;
    private float mStarHeight;
    private float mStarPadding;
    private int mStarTotal;
    /**
     * Stored as given, but stars are drawn from its integer part only, so 3.7 shows three full
     * stars and the rest empty.
     */
    private float mRating; //评级

    public CustomRatingBar(Context context) {
        this(context, null);
    }

    public CustomRatingBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CustomRatingBar(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        setOrientation(HORIZONTAL);  //设置横向
        // The TypedArray is recycled at the end of init, so every attribute must be read before
        // that call.
        TypedArray type = getContext().obtainStyledAttributes(attrs, R.styleable.CustomRatingBar);
        int ratingStatus = type.getInt(R.styleable.CustomRatingBar_ratingStatus, RatingStatus.Disable.mStatus);
        mRatingStatus = RatingStatus.getStatus(ratingStatus);

        mStarFullDrawable = type.getDrawable(R.styleable.CustomRatingBar_starImgFullSrc);
        mStarEmptyDrawable = type.getDrawable(R.styleable.CustomRatingBar_starImgEmptySrc);
        mStarHalfDrawable =type.getDrawable(R.styleable.CustomRatingBar_starImgHalfSrc);
        // The half drawable may stay null because nothing requires it, but a missing full or empty
        // drawable makes the constructor throw.
        if (mStarFullDrawable == null || mStarEmptyDrawable == null) {
            throw new IllegalArgumentException("StarRating Error: You must declare starFullResource and starEmptyResource!");
        }

        // These defaults are returned unchanged by getDimension and are therefore raw pixels,
        // while sizes declared in XML are converted to pixels from their own units.
        mStarWidth = type.getDimension(R.styleable.CustomRatingBar_starImgWidth, 24);
        mStarHeight = type.getDimension(R.styleable.CustomRatingBar_starImgHeight, 24);
        mStarPadding = type.getDimension(R.styleable.CustomRatingBar_starImgPadding, 4);
        mStarTotal = type.getInt(R.styleable.CustomRatingBar_starTotalNum, 5);
        if (mStarTotal <= 0) {
            throw new IllegalArgumentException("StarRating Error: starTotal must be positive!");
        }
        // With no attribute the rating starts at 5.0, so all five default stars begin full.
        mRating = type.getFloat(R.styleable.CustomRatingBar_currentRating, 5.0f);
        type.recycle();

        //布局动态加载
        for (int i = 0; i < mStarTotal; i++) {
            // Only the last index gets isLast, so spacing falls between stars and there is no
            // trailing gap.
            addView(createStar(i, i == mStarTotal - 1));
        }
    }

    private LinearLayout createStar(int position, boolean isLast) {
        //具体的ImageView
        ImageView ivStar = new ImageView(getContext());
        // The cast truncates: with mRating 2.9, positions 0 and 1 are full and position 2 onward
        // are empty.
        ivStar.setImageDrawable(position < (int) mRating ? mStarFullDrawable : mStarEmptyDrawable);
        //ImageView的布局参数
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Math.round(mStarWidth), Math.round(mStarHeight));
        layoutParams.setMargins(0, 0, isLast ? 0 : Math.round(mStarPadding), 0);
        ivStar.setLayoutParams(layoutParams);

        //包裹ImageView的LinearLayout
        LinearLayout parentLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams wrapparams = new LinearLayout.LayoutParams(
                Math.round(mStarWidth + DisplayUtil.dip2px(getContext(), 16.0f)), LayoutParams.MATCH_PARENT);
        parentLayout.setGravity(Gravity.CENTER);
        parentLayout.setLayoutParams(wrapparams);
        parentLayout.addView(ivStar);

        //只读状态不用添加点击事件
        if (mRatingStatus == RatingStatus.Enable) {
            //设置点击事件，响应式评级
            parentLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is set after the listener is attached, but it is read only at click
                    // time, so it is always present by then.
                    Integer pos = (Integer) v.getTag();
                    // Tapping the wrapper tagged 2 sets the rating to 3; the stars are repainted
                    // before the listener hears about it.
                    setRating(pos+1);

                    if (mOnRatingChangeListener == null) {
                        return;
                    }
                    mOnRatingChangeListener.onRatingChanged(pos+1);
                }
            });
        }
        parentLayout.setTag(position);
        return parentLayout;
    }

    public float getRating() {
        return mRating;
    }

    /**
     * The first pass marks children whose index is below rating as full, and the second marks
     * children from the integer part onward as empty. For 3.5, indices 0 to 3 are set full, then
     * index 3 is reset to empty, leaving three full stars.
     */
    public void setRating(float rating) {
        mRating = rating;
        for (int i = 0; i < rating; i++) {
            LinearLayout parentLayout = (LinearLayout) getChildAt(i);
            ImageView imageView = (ImageView) parentLayout.getChildAt(0);
            imageView.setImageDrawable(mStarFullDrawable);
        }
        for (int i = (int) rating; i < mStarTotal; i++) {
            LinearLayout parentLayout = (LinearLayout) getChildAt(i);
            ImageView imageView = (ImageView) parentLayout.getChildAt(0);
            imageView.setImageDrawable(mStarEmptyDrawable);
        }
    }

    //点击响应事件的监听器
    private OnRatingChangeListener mOnRatingChangeListener;

    /**
     * Passing null is allowed; taps still repaint the stars but nobody is notified.
     */
    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mOnRatingChangeListener = listener;
    }

    //点击响应事件监听器
    public interface OnRatingChangeListener {
        void onRatingChanged(float rating);
    }
}
