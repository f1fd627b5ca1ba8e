/*
 * Pull-to-refresh header that spins a search icon while a refresh runs. Its layout is inflated
 * once in the constructor chain. The refresh framework then drives it through the PtrUIHandler
 * callbacks: begin shows the icon and starts the spin, and complete hides it and stops the spin
 * after a short delay.
 */
package com.pelnemex.main.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelnemex.main.MainResourceIds;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class SearchRefreshHeader extends FrameLayout implements PtrUIHandler {

    private View view;
    private ImageView ivSearching;
    private ObjectAnimator animator;

    public SearchRefreshHeader(Context context) {
        this(context, null);
    }

    public SearchRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with attachToRoot false returns the layout root itself. That root is then
        // added as a child, so setHeadColor can reach it through the view field.
        view = LayoutInflater.from(getContext()).inflate(MainResourceIds.layout.view_search_refresh_head, SearchRefreshHeader.this, false);
        addView(view);

        ivSearching = (ImageView) view.findViewById(MainResourceIds.id.iv_searching);
        // One full turn per second, repeated endlessly until onUIRefreshComplete cancels it.
        animator = ObjectAnimator.ofFloat(ivSearching, "rotation", 0f, 360f);
        animator.setDuration(1000);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout ptrFrameLayout) {

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        ivSearching.setVisibility(View.VISIBLE);
        animator.start();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout ptrFrameLayout) {
        // The 800 ms delay keeps the icon spinning briefly after the refresh ends. Cancel then
        // leaves the icon at whatever angle it had reached.
        ivSearching.postDelayed(new Runnable() {
            @Override
            public void run() {
                ivSearching.setVisibility(View.INVISIBLE);
                animator.cancel();
            }
        }, 800);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout ptrFrameLayout, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        int mOffsetToRefresh = ptrFrameLayout.getOffsetToRefresh();
        int currentPos = indicator.k();
        int lastPos = indicator.j();
    }

    @Override
    public void onUIReset(PtrFrameLayout ptrFrameLayout) {

    }

    /**
     * Colors the inflated layout, not this frame itself.
     */
    public void setHeadColor(int color) {
        view.setBackgroundColor(color);
    }
}
