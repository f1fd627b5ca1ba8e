/*
 * A WebView that decides, gesture by gesture, whether its parent may steal the touch stream. It
 * keeps scrolls for itself while it can still scroll in the finger's direction, and releases them
 * at the top or bottom edge. Both constructors run initWebSetting. That method turns on
 * JavaScript, zoom and storage, exposes a toast bridge named androidAPI, and installs a
 * WebViewClient that records the zoom scale used by isBottom. onPause and onResume are guarded by
 * a state flag, so repeated calls do not pause or resume timers twice.
 */
package com.pelnemex.main.page;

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
 * <pre>
 *     desc   : 处理与父View的滑动冲突的WebView
 * </pre>
 */
public class FixedWebView extends WebView {
    private static final int BROWSER_RUNNING = 1;
    private static final int BROWSER_PAUSE = 2;
    protected static final String TAG = "FixedWebView";
    /**
     * The state starts as RUNNING, so onResume does nothing until onPause has run once.
     */
    private int mNowState = BROWSER_RUNNING;
    private Context mContext;
    /**
     * This stays 0 until onScaleChanged fires. Until then isBottom falls back to the WebView's
     * own scale.
     */
    private float mCurrentScale;
    private PointF curP = new PointF();
    /**
     * When true, the parent is told not to intercept touches, so this WebView keeps the gesture.
     */
    private boolean isScroll = true;

    public FixedWebView(Context context) {
        super(context);
        mContext = context;
        initWebSetting(context);
    }

    public FixedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebSetting(context);
    }

    private boolean isBottom() {
        float scale = mCurrentScale > 0 ? mCurrentScale : getScale();
        // getContentHeight is in CSS pixels, so it is multiplied by the scale to compare against
        // view pixels. Example: content 2000 at scale 1.5 gives 3000. With a view height of 800
        // and scrollY 2200, 3000 - 3000 = 0, which is below 1, so this counts as bottom.
        return getContentHeight() * scale - (getHeight() + getScrollY()) < 1;
    }

    private boolean isTop() {
        return getScrollY() == 0;
    }

    public int getState() {
        return mNowState;
    }

    public void clearCache() {
        clearCache(true);
        clearHistory();
        clearFormData();
    }

    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void initWebSetting(Context context) {
        WebSettings setting = getSettings();
        if (setting == null) {
            return;
        }

        setting.setDefaultTextEncodingName("utf-8");//设置网页渲染时使用的字符编码
        //如果页面中链接，如果希望点击链接继续在当前browser中响应
        setting.setSupportMultipleWindows(false);
        setting.setJavaScriptEnabled(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        setting.setSaveFormData(true);
        setting.setSavePassword(true);
        //是否支持wide viewport
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(true);
        setting.setDisplayZoomControls(false);
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setting.setAllowContentAccess(true);
        //是否允许WebView访问文件数据
        setting.setAllowFileAccess(true);
        setting.setLoadsImagesAutomatically(true);
        setting.setAppCacheEnabled(true);
        String appCachePath = context.getDir("cache", Context.MODE_PRIVATE).getPath();
        setting.setAppCachePath(appCachePath);
        setting.setDatabaseEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setGeolocationEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        this.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        this.setScrollbarFadingEnabled(true);
        this.setVerticalScrollBarEnabled(false);
        this.setHorizontalScrollBarEnabled(false);
        // The initial scale is 100 percent.
        this.setInitialScale(100);
        this.setDrawingCacheEnabled(true);

        // Page scripts reach JsBridge as the global androidAPI, for example
        // androidAPI.showToast(msg). Only its @JavascriptInterface methods are exposed.
        this.addJavascriptInterface(new JsBridge(context), "androidAPI");

        // This client is where mCurrentScale is updated. Calling setWebViewClient elsewhere
        // replaces it, and isBottom then keeps using getScale.
        this.setWebViewClient(new WebViewClient() {
            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                super.onScaleChanged(view, oldScale, newScale);
                mCurrentScale = newScale;
            }
        });
    }

    public boolean isBottomScroll() {
        // Uses the scroll range minus the visible extent, so, unlike isBottom, it does not depend
        // on the recorded zoom scale.
        return (this.getScrollY() >= (this.computeVerticalScrollRange() - this.computeVerticalScrollExtent()));
    }

    public boolean isTopScroll() {
        return this.getScrollY() == 0;
    }

    @Override
    public void onPause() {
        if (mNowState == BROWSER_PAUSE) {
            return;
        }
        mNowState = BROWSER_PAUSE;
        super.onPause();
        // pauseTimers pauses JavaScript timers and layout for every WebView in the process, not
        // just this one.
        pauseTimers();
    }

    @Override
    public void onResume() {
        if (mNowState == BROWSER_RUNNING) {
            return;
        }
        mNowState = BROWSER_RUNNING;
        super.onResume();
        resumeTimers();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture starts owned by the WebView, and its down point is the
                // reference for the direction checks in ACTION_MOVE.
                isScroll = true;
                curP.x = event.getX();
                curP.y = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Direction is measured from the ACTION_DOWN point, not from the previous move,
                // using the last pointer's y.
                float y = event.getY(event.getPointerCount() - 1);
                // The bottom check runs first and the top check second, so when content fits
                // entirely, the top result wins. Example: down at y=500 and a move to y=400 at the
                // top gives 500 - 400 = 100 > 0, so the WebView keeps the gesture and scrolls
                // down. A move to y=600 releases it to the parent.
                if (isBottom()) isScroll = false;
                if (isBottom() && curP.y - y < 0) {
                    isScroll = true;
                }
                if (isTop()) isScroll = false;
                if (isTop() && curP.y - y > 0) {
                    isScroll = true;
                }
                getParent().requestDisallowInterceptTouchEvent(isScroll);
                break;
            case MotionEvent.ACTION_UP:
                isScroll = false;
                float y1 = event.getY(event.getPointerCount() - 1);
                if (curP.y - y1 > 10) {
                    getScrollY();
                }
                break;
        }
        // super always runs, so the WebView still scrolls itself even when the parent is allowed
        // to intercept.
        return super.onTouchEvent(event);
    }

    public class JsBridge {
        private Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void showToast(String msg) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }
    }
}
