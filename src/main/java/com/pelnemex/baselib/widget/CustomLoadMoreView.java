/*
 * A load-more footer for a SwipeRecyclerView that shows one of three child views (loading, failed,
 * end) according to the list's load callbacks. The constructor inflates the layout, looks up the
 * children and plays a GIF in the loading image through Glide. Each show method makes exactly one
 * child visible and hides the other two.
 */
package com.pelnemex.baselib.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.common.DrawableIds;
import app.common.LayoutIds;
import app.common.ViewIds;

public final class CustomLoadMoreView extends LinearLayout implements SwipeRecyclerView.LoadMoreView, View.OnClickListener {
    private View  loadingView;
    private View  loadFailView;
    private View  loadEndView;

    public CustomLoadMoreView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the footer spans the full width and is as
        // tall as its content.
        setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        // Converts 60dp to pixels, rounded; at density 2.625, 157.5 + 0.5 gives 158px.
        setMinimumHeight((int)(60 * getResources().getDisplayMetrics().density + 0.5));

        // Inflating into this view must come first, so that the findViewById calls below find the
        // children.
        LinearLayout.inflate(context, LayoutIds.layout_load_more, this);
        loadingView =  findViewById(ViewIds.loading);
        RequestBuilder<GifDrawable> requestBuilder = Glide.with(context)
                .asGif();
        requestBuilder.load(DrawableIds.layout_terms_dialog);
        // Requires the loading view to be an ImageView, or the cast throws ClassCastException.
        requestBuilder.into((ImageView) findViewById(ViewIds.loading));
        loadFailView = findViewById(ViewIds.loadFail);
        loadEndView = findViewById(ViewIds.loadEnd);

        setOnClickListener(this);
    }

    @Override
    public void onWaitToLoadMore(SwipeRecyclerView.LoadMoreListener loadMoreListener) {

    }


    @Override
    public void onLoading() {
        showLoading();
    }

    @Override
    public void onLoadFinish(boolean dataEmpty, boolean hasMore) {
        // When more data is coming, INVISIBLE hides the footer but keeps its space. When the list
        // is done, an empty result shows the fail view instead of the end view.
        if (!hasMore) {
            setVisibility(VISIBLE);
            if (dataEmpty) {
                showLoadFail();
            } else {
                showLoadEnd();
            }
        } else {
            setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onLoadError(int errorCode, String message) {
        // The error code and message are ignored; every error shows the same fail view.
        showLoadFail();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Display load failed.
     */
    private void showLoadFail() {
        setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        loadFailView.setVisibility(VISIBLE);
        loadEndView.setVisibility(GONE);
    }

    /**
     * Display the end of the list.
     */
    private void showLoadEnd() {
        // The footer's own visibility is not set here; the caller, onLoadFinish, makes it VISIBLE
        // first.
        loadingView.setVisibility(GONE);
        loadFailView.setVisibility(GONE);
        loadEndView.setVisibility(VISIBLE);
    }

    /**
     * Show data loading.
     */
    private void showLoading() {
        setVisibility(VISIBLE);
        loadingView.setVisibility(VISIBLE);
        loadFailView.setVisibility(GONE);
        loadEndView.setVisibility(GONE);
    }
}
