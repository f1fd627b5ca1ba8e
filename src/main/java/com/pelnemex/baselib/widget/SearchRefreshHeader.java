/*
 * A pull-to-refresh header for PtrFrameLayout that inflates a layout holding a search icon and
 * spins that icon while a refresh runs. The rotation animator is built once in init and repeats
 * forever. It stops only when onUIRefreshComplete cancels it, 800 ms after completion is reported.
 * Position callbacks are received but do not change the view.
 */
package com.pelnemex.baselib.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.common.res.Ids;
import app.common.res.Layouts;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 自定义刷新头
 */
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
        // Inflated with attachToRoot false and then added by hand, so view is the inflated root
        // rather than this FrameLayout, and setHeadColor colours that root.
        View v = LayoutInflater.from(getContext()).inflate(Layouts.searchRefreshHeader, this, false);
        view=v;
        addView(v);
        ivSearching = (ImageView) v.findViewById(Ids.ivSearching);
        // One full turn per second, from 0 to 360 degrees in 1000 ms, repeated until cancelled.
        animator = ObjectAnimator.ofFloat(ivSearching, "rotation", 0f, 360f);
        animator.setDuration(1000);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
    }

    public void setHeadColor(int color) {
        view.setBackgroundColor(color);
    }


    @Override
    public void onUIReset(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        ivSearching.setVisibility(View.VISIBLE);
        animator.start();

    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        // Hiding and cancelling are posted 800 ms later, so the spinner stays visible briefly
        // after the refresh finishes.
        ivSearching.postDelayed(new Runnable() {
            @Override
            public void run() {
                ivSearching.setVisibility(View.INVISIBLE);
                animator.cancel();
            }
        }, 800);

    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();
    }
}
