/*
 * Helpers for the widget page tests. run steps the paused main looper in 16 ms frames, running up
 * to 200 ready tasks and then moving the clock on. await repeats one-frame runs with a short real
 * sleep between them until the condition holds or ten real seconds pass. widget loads a category
 * through WidgetListViewModel using await, and find walks a view tree depth-first.
 */
package com.pelnemex.widgets.page;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowSystemClock;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnemex.api.bean.WidgetNew;
import com.pelnemex.widgets.page.widget.WidgetListViewModel;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the main looper as a device does, frame by frame with the clock moving on: the pull-to-refresh
 * frame's scroll (ultra-ptr) posts itself until its time is up, which a looper idled at one instant
 * (idle, idleFor) never lets happen.
 */
public final class Frames {

    public static void run(long millis) {
        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + millis;
        while (SystemClock.uptimeMillis() < end) {
            // The cap of 200 keeps a task that reposts itself at the current time from holding the
            // loop inside one frame forever.
            for (int i = 0; i < 200 && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
            // With 16 ms steps, run(100) gives seven frames: the offsets 0, 16 and so on up to 96
            // are below 100, and 112 is not.
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
        }
    }

    /** Runs frames until the condition holds (answers of the stand-in server come from other threads). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            run(16);
            if (done.getAsBoolean()) return;
            // The real sleep gives the server's threads time to deliver their answers before the
            // next check.
            Thread.sleep(10);
        }
        throw new AssertionError("condition not met");
    }

    /** The stand-in's widget at the index of a category, fetched as the widget list page fetches it. */
    public static WidgetNew widget(Application app, long category, int index) throws InterruptedException {
        WidgetListViewModel lists = new WidgetListViewModel(app);
        lists.refreshWidgets(category);
        // Integer.valueOf(7).equals stays false, rather than throwing, while loadState still holds
        // null.
        await(() -> Integer.valueOf(7).equals(lists.loadState.get()));
        return lists.widgets.get(index);
    }

    /** The first view of the type (and, for text views, with the text) under root. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, Class<T> type, String text) {
        // Text is compared only when it is given; when it is given, type must be TextView or a
        // subclass, or the cast fails.
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
