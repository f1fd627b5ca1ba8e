/*
 * A WebView that applies a fixed set of settings when it is constructed and decides, on each touch
 * move, whether its scrolling parent may take over the gesture. On the first touch it claims the
 * gesture. On each move it checks whether the content is at its top or bottom edge and which way
 * the finger is going, and releases the gesture to the parent only when scrolling further would
 * pass that edge. The WebViewClient records the current scale in currentScale so the bottom test
 * can turn content height into pixels. onPause and onResume track a running or paused state so
 * that repeated calls do not pause or resume timers twice.
 */
package com.pelnemex.baselib.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

/**
 * 修复了webview与ScrollView嵌套滚动的问题
 */
public class FixedWebView extends WebView {
    protected static final String TAG = "FixedWebView";
    protected GestureDetector gestureDetector;
    private Activity context;
    /**
     * Holds the position of the last ACTION_DOWN; each move is measured against this point, not
     * against the previous move.
     */
    PointF curP = new PointF();
    PointF downP = new PointF();
    public static final int BROWSER_RUNING = 1;
    public static final int BROWSER_PAUSE = 2;
    /**
     * Init uses this as both the top and the bottom margin; it stays 75 until Init is called.
     */
    private int minHeight = 75;
    private int zoom = 1;
    /**
     * Starts as running, so onResume does nothing until onPause has been called once.
     */
    int nowState = BROWSER_RUNING;
    /**
     * Stays zero until the WebViewClient reports a scale change, and isBottom falls back to
     * getScale() while it is zero.
     */
    float currentScale;
    /**
     * 是否禁止父容器拦截触摸事件
     */
    private boolean isScroll = true;
    View.OnTouchListener touchListener;


    /**
     * Only this constructor stores the Activity; the XML constructor leaves context null.
     */
    public FixedWebView(Activity context) {
        super(context);
        this.context = context;
        initWebSetting(context);
    }

    public FixedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebSetting(context);
    }


    /**
     * Scales the content height into view pixels and compares it with the bottom edge of the
     * visible area. Example: content 1000, scale 2, height 800, scrollY 1200 gives 2000 - 2000 =
     * 0, which is below 1, so the view is at the bottom. The tolerance of 1 absorbs fractional
     * scaling.
     */
    private boolean isBottom() {
        getContentHeight();
        float scale = currentScale == 0 ? getScale() : currentScale;
        return getContentHeight() * scale - (getHeight() + getScrollY())< 1;
    }

    private boolean isTop() {
        return getScrollY() == 0;
    }

    /**
     * Replaces the layout params with MATCH_PARENT RelativeLayout params whose top and bottom
     * margins both equal paddingTop, so the view is meant to sit inside a RelativeLayout.
     */
    public void Init(View rootView, int paddingTop, int zoom) {
        minHeight = paddingTop;
        this.zoom = zoom;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        params.setMargins(0, minHeight, 0, minHeight);
        setLayoutParams(params);
    }

    /**
     * Passing true also removes the disk cache files, not just the in-memory cache, and
     * back/forward history is cleared too.
     */
    public void clearCache() {
        this.clearCache(true);
        this.clearHistory();
    }

    public int getState() {
        return this.nowState;
    }

    /**
     * Called from both constructors before any page loads. Later calls override earlier ones, so
     * the scrollbar style ends as outside-overlay and the zoom controls stay enabled but hidden.
     */
    void initWebSetting(Context context) {
        WebSettings webSettings = this.getSettings();
        if (webSettings != null) {
            webSettings.setSaveFormData(true);
            webSettings.setSavePassword(true);

            WebSettings.ZoomDensity de = WebSettings.ZoomDensity.valueOf(WebSettings.ZoomDensity.MEDIUM.toString());
            webSettings.setDefaultZoom(de);
            this.requestFocus();

            webSettings.setSupportMultipleWindows(false);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            CookieManager.getInstance().setAcceptCookie(true);

            WebSettings.PluginState ps = WebSettings.PluginState.valueOf(WebSettings.PluginState.ON_DEMAND.toString());
            webSettings.setPluginState(ps);

            this.setLongClickable(true);
            this.setScrollbarFadingEnabled(true);
            this.setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
            this.setDrawingCacheEnabled(true);
            this.setScrollBarStyle(SCROLLBARS_OUTSIDE_OVERLAY);

            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setLoadWithOverviewMode(true);


            webSettings.setAppCacheEnabled(true);//是否使用缓存
            webSettings.setDatabaseEnabled(true);//开启数据库存储
            webSettings.setDomStorageEnabled(true);//开启DOM storage API 功能
            webSettings.setDatabasePath(context.getApplicationContext().getDir("databases", 0).getPath());//设置数据库路径
            // 1024 * 1024 * 8 = 8388608 bytes, that is 8 MB.
            webSettings.setAppCacheMaxSize(1024 * 1024 * 8);//设置缓存大小
            String appCachePath = context.getApplicationContext().getDir("appcache", 0).getPath();
            // LOAD_NO_CACHE makes every page load come from the network, even though app cache and
            // database storage are enabled above.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setAppCachePath(appCachePath);
            webSettings.setGeolocationEnabled(true);//启用地理定位
            webSettings.setAllowFileAccess(true);
            this.setLongClickable(true);
            //设置编码
            webSettings.setDefaultTextEncodingName("utf-8");
            //允许访问内容提供者
            webSettings.setAllowContentAccess(true);
            this.setVerticalScrollBarEnabled(false);
            this.setHorizontalScrollBarEnabled(false);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            // This client is the only thing that keeps currentScale updated, so replacing it with
            // another setWebViewClient call freezes currentScale at its last value.
            this.setWebViewClient(new WebViewClient() {
                @Override
                public void onScaleChanged(WebView view, float oldScale, float newScale) {
                    super.onScaleChanged(view, oldScale, newScale);
                    currentScale = newScale;
                }
            });
            // Mixed content mode exists only from Lollipop on; older versions skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        }
    }

    /**
     * Works in view pixels, from scroll range minus extent, so unlike isBottom it needs no scale.
     */
    public boolean isBottomScroll() {
        return getScrollY() >= computeVerticalScrollRange() - computeVerticalScrollExtent();
    }

    public boolean isTopScroll() {
        return getScrollY() == 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        invalidate();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The state guard means repeated pauses reach super.onPause and pauseTimers only once;
     * pauseTimers acts on all WebViews in the process.
     */
    @Override
    public void onPause() {
        if (nowState == BROWSER_PAUSE) {
            return;
        }
        nowState = BROWSER_PAUSE;
        super.onPause();
        pauseTimers();
    }

    /**
     * Mirrors onPause and does nothing unless the view was paused first.
     */
    @Override
    public void onResume() {
        if (nowState == BROWSER_RUNING) {
            return;
        }
        nowState = BROWSER_RUNING;
        super.onResume();
        resumeTimers();
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction keeps the pointer-index bits, so multi-touch POINTER_DOWN and POINTER_UP
        // events match no case and only reach the superclass.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isScroll = true;
                curP.x = event.getX();
                curP.y = event.getY();
                // Claims the gesture on first contact so the parent cannot intercept before any
                // move has been judged.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Reads the last pointer's Y while curP came from the first pointer down.
                int index = event.getPointerCount() - 1;
                float moveY = event.getY(index);
                // The order matters: an edge first gives the gesture up, then the direction test
                // takes it back. Example at the bottom with a down at y=500: moving to y=600 gives
                // 500-600 = -100, so the WebView keeps the gesture. Moving to y=400 gives +100,
                // the flag stays false and the parent may intercept. On a page short enough to be
                // at both edges, the top checks run last and decide.
                if (isBottom()){
                    isScroll = false;
                }
                if (isBottom() && (curP.y - moveY) < 0) {
                    isScroll = true;
                }
                if (isTop()) {
                    isScroll = false;
                }
                if (isTop() && (curP.y - moveY) > 0) {
                    isScroll = true;
                }

                // true keeps the gesture in the WebView; false lets the parent intercept the
                // following moves.
                getParent().requestDisallowInterceptTouchEvent(isScroll);
                break;
            case MotionEvent.ACTION_UP:
                // Cleared on release; the next ACTION_DOWN sets it back to true.
                isScroll = false;
                int indexUp = event.getPointerCount() - 1;
                float moveYUp = event.getY(indexUp);
                if ((curP.y - moveYUp) > 10) {
                    getScrollY();
                }
                break;
        }
        // Every event is still passed to the WebView, so its own scrolling and zooming go on
        // whatever the parent is allowed.
        return super.onTouchEvent(event);
    }

    public void setGestureDetector(GestureDetector detector) {
        gestureDetector = detector;
    }

    public void setOnTouchListener2(View.OnTouchListener l) {
        touchListener = l;
    }

}
