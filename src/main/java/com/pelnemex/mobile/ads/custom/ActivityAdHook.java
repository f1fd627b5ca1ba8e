/*
 * Keeps per-activity state for an ad page and drives it from forwarded lifecycle calls.
 * attachRewardAd registers a hook, wraps the window callback to catch back, and posts addOverlay.
 * forwardActivityStarted starts a one-second tick, forwardActivityStopped pauses it, and
 * forwardActivityDestroyed drops the hook and any pending posts. Each tick adds one to watched,
 * refreshes the countdown, fires onShowReady when watched reaches the reward time and fires
 * onShowDismissed when it reaches the duration. Nothing in this class registers for lifecycle
 * events, so the forward methods must be called from outside.
 */
package com.pelnemex.mobile.ads.custom;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.WeakHashMap;

import ads.splash.RewardAdLoader;

/**
 * Puts a countdown and a close button over the ad SDK's reward page and reports to the
 * RewardShowListener: the seconds watched on back and close, the end of the countdown to the
 * reward, and the end of the record.
 */
public class ActivityAdHook {
    /**
     * Keyed by activity, so each forward finds its hook and attachRewardAd refuses a second hook
     * for the same activity.
     */
    private static final Map<Activity, ActivityAdHook> HOOKS = new WeakHashMap<>();

    /**
     * Bound to the main looper, so ticks and the overlay always run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final AdInfo adInfo;
    private final RewardAdLoader.RewardShowListener listener;
    private TextView countdownView;
    /**
     * Whole seconds counted while started. It is not reset on stop, so a pause at 7 resumes with
     * the next tick making 8.
     */
    private int watched;
    /**
     * Stops a second start from posting a second tick chain and tells the tick whether to repost
     * itself.
     */
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            watched++;
            updateCountdown();
            // Both checks use equality and watched rises by exactly one per tick, so each fires
            // once. With a reward time of 15, onShowReady comes on the 15th tick; a reward time of
            // zero or below never fires.
            if (watched == adInfo.getRewardTime()) {
                listener.onShowReady(activity);
            }
            if (watched == adInfo.getDuration()) {
                listener.onShowDismissed();
            }
            // Checked after the listener calls, so a tick that ran during a stop does not post
            // another.
            if (running) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    private ActivityAdHook(Activity activity, AdInfo adInfo, RewardAdLoader.RewardShowListener listener) {
        this.activity = activity;
        this.adInfo = adInfo;
        this.listener = listener;
    }

    public static void attachRewardAd(Activity activity, AdInfo adInfo, RewardAdLoader.RewardShowListener listener) {
        // Null arguments and a repeat attach for the same activity are ignored.
        if (activity == null || adInfo == null || listener == null || HOOKS.containsKey(activity)) {
            return;
        }
        ActivityAdHook hook = new ActivityAdHook(activity, adInfo, listener);
        HOOKS.put(activity, hook);
        // Back is intercepted at once, before the overlay exists.
        hook.hookBackKey();
        // The SDK sets its content in onCreate, after this callback: the overlay goes on top of it
        // once that is done.
        hook.handler.post(hook::addOverlay);
    }

    public static void forwardActivityStarted(Activity activity) {
        ActivityAdHook hook = HOOKS.get(activity);
        // The first tick comes one second after start, so watched counts full seconds shown.
        if (hook != null && !hook.running) {
            hook.running = true;
            hook.handler.postDelayed(hook.tick, 1000);
        }
    }

    public static void forwardActivityStopped(Activity activity) {
        ActivityAdHook hook = HOOKS.get(activity);
        if (hook != null) {
            hook.running = false;
            hook.handler.removeCallbacks(hook.tick);
        }
    }

    public static void forwardActivityDestroyed(Activity activity) {
        ActivityAdHook hook = HOOKS.remove(activity);
        if (hook != null) {
            hook.running = false;
            // Passing null also removes a still-pending addOverlay, not only the tick.
            hook.handler.removeCallbacksAndMessages(null);
        }
    }

    private void addOverlay() {
        // By the time the post runs the activity may already be closing; in that case no overlay
        // is added.
        if (activity.isFinishing()) {
            return;
        }
        // The overlay frame fills the decor view above the SDK's content. It has no listener, so
        // touches outside the two labels pass through to the ad.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout overlay = new FrameLayout(activity);

        countdownView = new TextView(activity);
        countdownView.setTextColor(Color.WHITE);
        countdownView.setBackgroundColor(0x99000000);
        countdownView.setPadding(24, 12, 24, 12);
        FrameLayout.LayoutParams countdownParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        countdownParams.setMargins(32, 96, 32, 32);
        overlay.addView(countdownView, countdownParams);

        TextView closeView = new TextView(activity);
        closeView.setText("×");
        closeView.setTextColor(Color.WHITE);
        closeView.setBackgroundColor(0x99000000);
        closeView.setPadding(24, 12, 24, 12);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close only reports the seconds watched to the listener; finishing the page is
                // left to it.
                listener.onShowAt(activity, watched);
            }
        });
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        closeParams.setMargins(32, 96, 32, 32);
        overlay.addView(closeView, closeParams);

        decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Draws the countdown straight away rather than waiting for the first tick.
        updateCountdown();
    }

    private void updateCountdown() {
        if (countdownView == null) {
            return;
        }
        // Seconds left until the reward: for example, a reward time of 15 with watched 4 shows
        // "11s". From 0 on, the label is hidden.
        int left = adInfo.getRewardTime() - watched;
        if (left > 0) {
            countdownView.setText(left + "s");
            countdownView.setVisibility(View.VISIBLE);
        } else {
            countdownView.setVisibility(View.GONE);
        }
    }

    /**
     * The SDK's page handles back itself; the window callback is wrapped so that back reaches the
     * listener with the seconds watched instead.
     */
    private void hookBackKey() {
        final Window window = activity.getWindow();
        final Window.Callback original = window.getCallback();
        // Every Window.Callback call is forwarded to the original callback except key events for
        // back.
        InvocationHandler invocationHandler = (proxy, method, args) -> {
            if ("dispatchKeyEvent".equals(method.getName()) && args != null && args[0] instanceof KeyEvent) {
                KeyEvent event = (KeyEvent) args[0];
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    // Both down and up for back are consumed, so the SDK never sees back; the
                    // listener is called only on up, once per press.
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        listener.onShowFailed(activity, watched);
                    }
                    return true;
                }
            }
            return method.invoke(original, args);
        };
        // The proxy implements only Window.Callback, so the window sees the same interface it had.
        window.setCallback((Window.Callback) Proxy.newProxyInstance(Window.Callback.class.getClassLoader(),
                new Class<?>[]{Window.Callback.class}, invocationHandler));
    }
}
