package com.pelnemex.apowerwidgets;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app in its host. Launches the manifest's MAIN/LAUNCHER activity and plays
 * the system's part (starts the activities, services and broadcasts the app asks for, delivers results and back
 * presses), following the steps given as -Dsteps="step;step;...":
 *   tap:ID-or-text   type:ID=text   back   wait:SECONDS   pick:IMAGE-FILE   widget:PROVIDER-CLASS
 * After each step it prints what the screen shows and writes target/host-run/NN.png. No app logic here.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostRun {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final File shots = new File("target/host-run");
    private int step;

    @Test
    public void run() throws Exception {
        try {
            steps();
        } catch (Throwable t) {
            System.out.println("[host] stopped at step " + (step + 1) + ": " + t);
            t.printStackTrace(System.out);
        }
    }

    private void steps() throws Exception {
        shots.mkdirs();
        // the user allows what the manifest asks for
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(launch);
        show("launch");
        String steps = System.getProperty("steps", "");
        for (String s : steps.split(";")) {
            if (s.isBlank()) continue;
            String[] p = s.trim().split(":", 2);
            String arg = p.length > 1 ? p[1] : "";
            switch (p[0]) {
                case "tap": click(find(arg)); break;
                case "type": {
                    String[] kv = arg.split("=", 2);
                    ((EditText) find(kv[0])).setText(kv[1]);
                    break;
                }
                case "back": top().onBackPressed(); break;
                case "wait":
                    for (long ms = 0; ms < Long.parseLong(arg) * 1000; ms += 10) pass(10);
                    break;
                case "pick": answerPick(Uri.fromFile(new File(arg))); break;
                case "widget": placeWidget(arg); break;
                default: throw new IllegalArgumentException("unknown step " + s);
            }
            show(s);
        }
    }

    /** Runs the main looper and hands on what the app asked the system for, until nothing is left. */
    private void settle() throws Exception {
        for (int round = 0; round < 50; round++) {
            runLooper();
            boolean moved = false;
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                start(next);
                moved = true;
            }
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null && service.getComponent() != null) {
                Class<? extends android.app.Service> cls = Class.forName(service.getComponent().getClassName()).asSubclass(android.app.Service.class);
                Robolectric.buildService(cls, service).create().startCommand(0, 1);
                System.out.println("[host] service started: " + cls.getName());
                moved = true;
            }
            while (!stack.isEmpty() && top().isFinishing()) {
                ActivityController<? extends Activity> done = stack.pop();
                ShadowActivity finished = shadowOf(done.get());
                done.pause().stop().destroy();
                System.out.println("[host] finished: " + done.get().getClass().getName());
                if (!stack.isEmpty()) {
                    ShadowActivity.IntentForResult asked = shadowOf(top()).getNextStartedActivityForResult();
                    if (asked != null) {
                        shadowOf(top()).receiveResult(asked.intent, finished.getResultCode(), finished.getResultIntent());
                    }
                    stack.peek().resume();
                }
                moved = true;
            }
            if (!moved) return;
        }
    }

    /** Lets the time pass, on the clock and for the threads that wait on the server. */
    private void pass(long ms) throws InterruptedException {
        ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
        Thread.sleep(ms);
        runLooper();
    }

    /** Runs the main looper until it is idle; the clock moves 10 ms each 50 tasks, so a task that posts itself until time passes ends. */
    private void runLooper() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int n = 1; !looper.isIdle(); n++) {
            looper.runOneTask();
            if (n % 50 == 0) ShadowSystemClock.advanceBy(Duration.ofMillis(10));
        }
    }

    private void start(Intent intent) throws Exception {
        ComponentName component = intent.getComponent() != null ? intent.getComponent() : intent.resolveActivity(app.getPackageManager());
        if (component == null) {
            System.out.println("[host] no activity for " + intent + " (left to other apps)");
            return;
        }
        Class<? extends Activity> cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
        if (app.getPackageManager().getActivityInfo(component, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                && stack.stream().anyMatch(c -> c.get().getClass() == cls)) {
            for (ActivityController<? extends Activity> c : stack) {
                if (c.get().getClass() == cls) break;
                c.get().finish();
            }
            settle();
            System.out.println("[host] new intent: " + cls.getName());
            stack.peek().newIntent(intent);
            settle();
            return;
        }
        if (!stack.isEmpty()) stack.peek().pause().stop();
        System.out.println("[host] start activity: " + cls.getName());
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        settle();
    }

    private Activity top() {
        return stack.peek().get();
    }

    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) return dialog.getWindow().getDecorView();
        return top().getWindow().getDecorView();
    }

    /** The view, waiting up to 15 s (answers from the server come late). */
    private View find(String key) throws InterruptedException {
        View v = find(root(), key, true);
        for (int i = 0; v == null && i < 1500; i++) {
            v = find(root(), key, false); // below the fold: a device scrolls to it
            if (v == null) pass(10);
            if (v == null) v = find(root(), key, true);
        }
        if (v == null) throw new IllegalStateException("no view '" + key + "' on " + top().getClass().getSimpleName());
        return v;
    }

    private View find(View v, String key, boolean onScreen) {
        if (onScreen ? !onScreen(v) : v.getVisibility() != View.VISIBLE) return null;
        if (key.equals(idName(v)) || (v instanceof TextView && key.contentEquals(((TextView) v).getText()))) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), key, onScreen);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void click(View v) {
        while (v != null && !v.isClickable()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        if (v == null) throw new IllegalStateException("nothing clickable there");
        v.performClick();
    }

    private void answerPick(Uri image) throws Exception {
        ShadowActivity.IntentForResult asked = shadowOf(top()).getNextStartedActivityForResult();
        if (asked == null) throw new IllegalStateException("the app asked for no picture");
        shadowOf(top()).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(image));
        settle();
    }

    private void placeWidget(String provider) throws Exception {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int id = shadowOf(manager).createWidget(Class.forName(provider).asSubclass(android.appwidget.AppWidgetProvider.class), android.R.layout.simple_list_item_1);
        System.out.println("[host] widget " + id + " placed: " + provider);
        settle();
        View widget = shadowOf(manager).getViewFor(id);
        if (widget != null) print(widget, "  ");
    }

    private void show(String what) throws Exception {
        settle();
        for (int i = 0; i < 5; i++) pass(20); // frames: layout after the step
        step++;
        System.out.println("== step " + step + " (" + what + "): " + (stack.isEmpty() ? "(no activity)" : top().getClass().getName()));
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) System.out.println("  toast: " + toast);
        if (stack.isEmpty()) return;
        View root = root();
        // drawing also ends page scrolls (computeScroll), so the screen is drawn before it is printed
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(shots, String.format("%02d.png", step)))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        print(root, "  ");
    }

    /** Visible, and in the activity's window not outside the screen (pages of a pager beside the current one). */
    private boolean onScreen(View v) {
        return v.getVisibility() == View.VISIBLE && (v.getRootView() != top().getWindow().getDecorView() || v.getGlobalVisibleRect(new Rect()));
    }

    private void print(View v, String indent) {
        if (!onScreen(v)) return;
        String id = idName(v);
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : null;
        if (id != null || (text != null && !text.isEmpty())) {
            System.out.println(indent + v.getClass().getSimpleName() + (id != null ? " #" + id : "") + (text != null && !text.isEmpty() ? " \"" + text + "\"" : ""));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + (id != null ? "  " : ""));
        }
    }

    private String idName(View v) {
        if (v.getId() == View.NO_ID || v.getId() < 0x7f000000) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return null;
        }
    }
}
