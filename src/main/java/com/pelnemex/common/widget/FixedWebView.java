/*
 * Extends WebView with a fixed set of settings applied at construction, a JavaScript bridge, pause
 * tracking and nested-scroll handling. initWebSetting turns on JavaScript, zoom without on-screen
 * buttons, DOM storage, cookies and file access. It also registers WebAppInterface as androidAPI
 * and installs a WebViewClient whose only job is to record the current scale. onTouchEvent
 * combines that scale, through isBottom, with isTop and the gesture's start point to decide on
 * each move whether the parent may take over. onPause and onResume share mNowState so that
 * repeated calls do nothing.
 */
package com.pelnemex.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * dom自适应
 * webView js交互
 * 缩放
 * 缓存
 */
public class FixedWebView extends WebView {
    protected static final String TAG = "FixedWebView";
    /**
     * Holds the point of the last ACTION_DOWN; later moves compare against it to find the drag
     * direction for the whole gesture.
     */
    private PointF curP = new PointF();
    /**
     * Passed straight to requestDisallowInterceptTouchEvent: true keeps the gesture in this view,
     * false lets the parent intercept it.
     */
    private boolean isScroll = true;
    private Context mContext;
    private static final int BROWSER_RUNNING = 1;
    private static final int BROWSER_PAUSE = 2;
    /**
     * Starts as running, so a first onResume before any onPause is ignored.
     */
    private int mNowState = BROWSER_RUNNING;
    /**
     * Stays 0 until the first onScaleChanged callback, and isBottom falls back to getScale() while
     * it is 0.
     */
    private float mCurrentScale;

    public FixedWebView(Context context) {
        super(context);
        this.mContext = context;
        initWebSetting(context);
    }

    public FixedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebSetting(context);
    }

    //清除缓存
    public void clearCache() {
        clearCache(true);
        clearHistory();
        clearFormData();
    }

    public int getState() {
        return mNowState;
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void initWebSetting(Context context) {
        WebSettings settings = getSettings();
        if (settings != null) {
            settings.setDefaultTextEncodingName("utf-8");
            // 不支持多窗口
            settings.setSupportMultipleWindows(false);
            //开启JavaScript支持
            settings.setJavaScriptEnabled(true);
            //打开或者关闭javascript页面弹出窗口
            settings.setJavaScriptCanOpenWindowsAutomatically(true);

            // 支持插件
            settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
            //保存表单数据
            settings.setSaveFormData(true);
            // 设置是否支持启用保存密码
            settings.setSavePassword(true);

            //将图片调整到适合WebView的大小
            settings.setUseWideViewPort(true);
            //缩放至屏幕的大小
            settings.setLoadWithOverviewMode(true);
            settings.setSupportZoom(true);
            //设置出现缩放工具
            settings.setBuiltInZoomControls(true);
            //隐藏webView缩放按钮
            settings.setDisplayZoomControls(false);

            //不使用缓存
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setAllowContentAccess(true); // 是否可访问Content Provider的资源
            settings.setAllowFileAccess(true);    // 是否可访问本地文件
            settings.setLoadsImagesAutomatically(true);
            //启用应用缓存
            settings.setAppCacheEnabled(true);
            // getDir with mode 0 (MODE_PRIVATE) returns the app-private "cache" directory,
            // creating it if needed.
            settings.setAppCachePath(context.getDir("cache", 0).getPath());

            //启用数据库
            settings.setDatabaseEnabled(true);
            //启用DOM storage API支持
            settings.setDomStorageEnabled(true);
            //启用地理定位
            settings.setGeolocationEnabled(true);
            //接受Cookie
            CookieManager.getInstance().setAcceptCookie(true);
            //设置滚动样式
            setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
            setScrollbarFadingEnabled(true);
            //设置垂直滚动条不显示
            setVerticalScrollBarEnabled(false);
            //设置水平滚动条不显示
            setHorizontalScrollBarEnabled(false);

            //默认缩放100%
            setInitialScale(100);

            setDrawingCacheEnabled(true);

            //js调用
            addJavascriptInterface(new WebAppInterface(context), "androidAPI");
            // This client records the scale only, and a later setWebViewClient call replaces it,
            // leaving mCurrentScale frozen at its last value.
            setWebViewClient(new WebViewClient() {

                //一般用于获取页面缩放大小
                @Override
                public void onScaleChanged(WebView view, float oldScale, float newScale) {
                    super.onScaleChanged(view, oldScale, newScale);
                    mCurrentScale = newScale;
                }

            });
        }
    }

    /**
     * Works in scroll units: with range 3000 and extent 1000, it is true once scrollY reaches
     * 2000.
     */
    public boolean isBottomScroll() {
        int d = getScrollY();
        if (d >= computeVerticalScrollRange() - computeVerticalScrollExtent()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isTopScroll() {
        int d = getScrollY();
        if (d == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Scales the content height to view pixels and tests whether less than one pixel remains below
     * the visible area. With content 1000, scale 2.0 and height 800, a scrollY of 1195 leaves 5,
     * which is false, while 1200 leaves 0, which is true.
     */
    private boolean isBottom() {
        float scale = mCurrentScale > 0 ? mCurrentScale : getScale();
        return getContentHeight() * scale - (getHeight() + getScrollY()) < 1;
    }

    private boolean isTop() {
        return getScrollY() == 0;
    }

    @Override
    public void onPause() {
        // The early return keeps super.onPause and pauseTimers from running twice. pauseTimers
        // acts on all WebViews in the process, not just this one.
        if (mNowState == BROWSER_PAUSE) {
            return;
        } else {
            mNowState = BROWSER_PAUSE;
        }
        super.onPause();
        pauseTimers();
    }

    @Override
    public void onResume() {
        // Mirrors onPause: resumeTimers runs only on a real change of state, and it restarts the
        // timers for every WebView.
        if (mNowState == BROWSER_RUNNING) {
            return;
        } else {
            mNowState = BROWSER_RUNNING;
        }
        super.onResume();
        resumeTimers();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isScroll = true;
                curP.x = event.getX();
                curP.y = event.getY();
                //禁止父容器拦截事件
                this.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Uses the last pointer's y, so with several fingers it may compare a different
                // finger against the first finger's down point.
                float y = event.getY(event.getPointerCount() - 1);
                // At an edge the parent may intercept unless the drag goes back into the content.
                // Dragging down at the bottom, or up at the top, keeps the gesture here. The top
                // checks run last, so when the content fits entirely and both edges hold, a
                // downward drag goes to the parent and an upward drag stays here.
                if (isBottom()) {
                    isScroll = false;
                }
                if (isBottom() && (curP.y - y) < 0) {
                    isScroll = true;
                }
                if (isTop()) {
                    isScroll = false;
                }
                if (isTop() && (curP.y - y) > 0) {
                    isScroll = true;
                }
                //如果手指向上滑动到顶部，或者向下行动到底部，允许父容器接受事件，子view则不能接受
                this.getParent().requestDisallowInterceptTouchEvent(isScroll);
                break;
            case MotionEvent.ACTION_UP:
                // Cleared at lift, but the next ACTION_DOWN sets it to true again before any move
                // uses it.
                isScroll = false;
                float curY = event.getY(event.getPointerCount() - 1);
                if (!((curP.y - curY) < -10) && (curP.y - curY) > 10) {
                    getScrollY();
                }
                break;
            default:
                break;
        }
        // The event always reaches WebView afterwards, so scrolling and zoom still happen; only
        // the parent's interception is controlled above.
        return super.onTouchEvent(event);
    }

    //js交互
    public class WebAppInterface {

        private Context mContext;

        public WebAppInterface(Context mContext) {
            this.mContext = mContext;
        }

        //web调用
        @JavascriptInterface
        public void showToast(String toast) {
            // Shows whatever text the page passes, for the long toast duration.
            Toast.makeText(mContext, toast, Toast.LENGTH_LONG).show();
        }

    }
}
