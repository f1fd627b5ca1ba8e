/*
 * Drives the whole app from a list of steps inside one JUnit test. steps() launches the launcher
 * activity, then maps each step to a view lookup, a click, a system answer or a device change, and
 * calls show() after each one. settle() is the loop every action ends in: it drains the main
 * looper and carries out what the app queued (pinned-widget first updates, started activities and
 * services, finished activities and their results), and it repeats until a round changes nothing.
 * The stack deque is the host's back stack, and every lookup, result and back press is aimed at
 * its top. Time moves only through pass(), which advances the Robolectric clock and also sleeps
 * real time.
 */
package com.pelnemex.apowerwidgets;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.service.wallpaper.WallpaperService;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Xml;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.common.GoogleApiAvailability;
import com.tencent.tauth.Tencent;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import org.json.JSONObject;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app in its host. Launches the manifest's MAIN/LAUNCHER activity and plays
 * the system's part (starts the activities, services and broadcasts the app asks for, delivers results and back
 * presses; the system's live-wallpaper chooser sets the app's own service: it gets an engine and a surface), following
 * the steps given as -Dsteps="step;step;...":
 *   tap:ID-or-text[#N]   type:ID=text   type:ID=@captcha:ACCOUNT   scroll:ID   hold:ID-or-text   back   wait:SECONDS
 *   pick:IMAGE-FILE   widget:PROVIDER-CLASS   tapwidget:ID-or-text   battery:PERCENT
 *   install:PACKAGE   locale:LANG-REGION
 *   signin:twitter|qq|onekey|dingtalk=NAME
 * After each step it prints what the screen shows and every placed widget, and writes target/host-run/NN.png.
 * What the app sends to another app's activity is left to that app (printed).
 * No app logic here.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostRun {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the back stack, newest first. push, peek and pop work on the head, so iterating over
     * it goes from the top activity down to the bottom one.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Screenshots are named by step number, so a later run overwrites the files of an earlier one
     * that have the same numbers.
     */
    private final File shots = new File("target/host-run");
    private final AppWidgetManager widgets = AppWidgetManager.getInstance(app);
    /** The app's task while its activities run: what it starts, starts over the top activity, as on a device. */
    private final ActivityManager.AppTask task = new ActivityManager.AppTask(null) {
        @Override
        public void startActivity(Context context, Intent intent, Bundle options) {
            // top() is read when the call happens, so the start goes through whatever activity is
            // topmost at that moment, like any start the app makes itself.
            top().startActivity(intent, options);
        }
    };
    /**
     * Holds the widget ids that have already had their first update. add() returns false on a
     * repeat, so a provider that leaves its widget without views is not sent the update again.
     */
    private final Set<Integer> bound = new HashSet<>();
    /**
     * Counts the screens shown. The launch is screen 1, so the Nth listed step is screen N+1. The
     * same number names the PNG files and the step reported on failure.
     */
    private int step;

    @Test
    public void run() throws Exception {
        // Any Throwable, including a missing view or a bad step, is printed with the step it hit
        // rather than failing the test, so the screens and PNGs written before it remain.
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
        // the launcher pins the widgets the app asks for
        shadowOf(widgets).setRequestPinAppWidgetSupported(true);
        // the system creates the manifest's content providers as the app starts
        for (ProviderInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // Each provider is built with its manifest ProviderInfo, and create() runs it before
            // the launch intent is started.
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(launch);
        show("launch");
        // With no -Dsteps given, the run only shows the launch screen.
        String steps = System.getProperty("steps", "");
        // The split is on ';' only, so typed text cannot contain ';'. Blank pieces from doubled or
        // trailing separators are skipped.
        for (String s : steps.split(";")) {
            if (s.isBlank()) continue;
            // The split is at the first ':' only, so the argument may contain colons. For example,
            // "type:code=@captcha:ACCOUNT" gives the name "type" and the argument
            // "code=@captcha:ACCOUNT".
            String[] p = s.trim().split(":", 2);
            String arg = p.length > 1 ? p[1] : "";
            switch (p[0]) {
                case "tap": {
                    // The supplier is called again on every retry inside find, so a dialog or
                    // activity that appears while the lookup waits is searched as well.
                    View v = find(() -> List.of(root()), arg);
                    // When the words are a link inside a text, only that span's onClick fires, not
                    // the text view's own click.
                    ClickableSpan link = link(v, arg);
                    if (link != null) link.onClick(v); else click(v, false);
                    break;
                }
                case "type": {
                    // Only the first '=' splits, so the typed text may contain '='. A step with no
                    // '=' fails on kv[1] and stops the run.
                    String[] kv = arg.split("=", 2);
                    ((EditText) find(() -> List.of(root()), kv[0])).setText(kv[1].startsWith("@captcha:") ? captcha(kv[1].substring(9)) : kv[1]);
                    break;
                }
                case "scroll": {
                    View v = find(() -> List.of(root()), arg);
                    // Scrolls by one view height, which is one page down. The scroll settles when
                    // show() draws the screen.
                    v.scrollBy(0, v.getHeight());
                    break;
                }
                case "hold": click(find(() -> List.of(root()), arg), true); break;
                // The back press goes to the top activity itself, even while a dialog is showing.
                case "back": top().onBackPressed(); break;
                case "wait":
                    // Time passes in 10 ms slices with a settle after each one, so "wait:2" makes
                    // 200 passes. An argument that is not a whole number fails to parse.
                    for (long ms = 0; ms < Long.parseLong(arg) * 1000; ms += 10) pass(10);
                    break;
                // The path is resolved against the working directory. The answer goes to the
                // pending request for a result that the top activity reports next.
                case "pick": answerPick(Uri.fromFile(new File(arg))); break;
                // Only the capacity property changes. The host sends no battery broadcast, so the
                // new level reaches the app only when the app reads it.
                case "battery": shadowOf(app.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, Integer.parseInt(arg)); break;
                case "widget": placeWidget(arg); break;
                case "signin": signIn(arg); break;
                case "install": install(arg); break;
                case "locale": locale(Locale.forLanguageTag(arg)); break;
                // Searches the host views of all placed widgets instead of the screen. Ids whose
                // view is still null are dropped, so a widget that has not been filled yet cannot
                // be tapped.
                case "tapwidget": click(find(() -> placed().keySet().stream().map(shadowOf(widgets)::getViewFor).filter(Objects::nonNull).collect(Collectors.toList()), arg), false); break;
                // An unknown step name ends the run through run()'s catch, and the later steps are
                // not carried out.
                default: throw new IllegalArgumentException("unknown step " + s);
            }
            show(s);
        }
    }

    /** Runs the main looper and hands on what the app asked the system for, until nothing is left. */
    private void settle() throws Exception {
        // Capped at 50 rounds so an app that keeps starting things cannot loop forever. A round
        // that moves nothing returns early.
        for (int round = 0; round < 50; round++) {
            // while the app's activities run, it has a task (BaseWidget.launchTempActivity starts through it)
            shadowOf((ActivityManager) app.getSystemService(Application.ACTIVITY_SERVICE)).setAppTasks(stack.isEmpty() ? List.of() : List.of(task));
            // The looper runs first, so work posted by the last action can queue its starts before
            // they are collected below.
            runLooper();
            boolean moved = false;
            for (Map.Entry<Integer, ComponentName> w : placed().entrySet()) {
                // Each placed widget that has no views yet gets exactly one first update; bound
                // prevents it from being sent a second time.
                if (shadowOf(widgets).getViewFor(w.getKey()) == null && bound.add(w.getKey())) {
                    // a widget the launcher pinned: the system asks its provider (that receiver alone) for the first update
                    System.out.println("[host] widget " + w.getKey() + " pinned: " + w.getValue().getClassName());
                    // A fresh provider instance receives the update broadcast directly. No other
                    // receiver in the app sees it.
                    Class.forName(w.getValue().getClassName()).asSubclass(AppWidgetProvider.class).getConstructor().newInstance().onReceive(app,
                            new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(w.getValue()).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{w.getKey()}));
                    moved = true;
                }
            }
            // Only one started activity and one service are taken per round. Any others wait for
            // the following rounds, which run because moved is set.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                start(next);
                moved = true;
            }
            Intent service = shadowOf(app).getNextStartedService();
            // A service intent without a component is taken off the queue and ignored.
            if (service != null && service.getComponent() != null) {
                Class<? extends android.app.Service> cls = Class.forName(service.getComponent().getClassName()).asSubclass(android.app.Service.class);
                // The call passes no flags and start id 1. Every start builds a new service
                // instance, so a service started twice is created twice.
                Robolectric.buildService(cls, service).create().startCommand(0, 1);
                System.out.println("[host] service started: " + cls.getName());
                moved = true;
            }
            // Pops finishing activities from the top down. An activity that is finishing below a
            // live one stays on the stack until everything above it is gone.
            while (!stack.isEmpty() && top().isFinishing()) {
                ActivityController<? extends Activity> done = stack.pop();
                ShadowActivity finished = shadowOf(done.get());
                done.pause().stop().destroy();
                System.out.println("[host] finished: " + done.get().getClass().getName());
                if (!stack.isEmpty()) {
                    // A result is delivered only if the activity now on top has a pending request
                    // for one. It is paired with the request that shadow reports next, not matched
                    // by request code.
                    ShadowActivity.IntentForResult asked = shadowOf(top()).getNextStartedActivityForResult();
                    if (asked != null) {
                        shadowOf(top()).receiveResult(asked.intent, finished.getResultCode(), finished.getResultIntent());
                    }
                    // The revealed activity resumes after it has received its result.
                    stack.peek().resume();
                }
                moved = true;
            }
            if (!moved) return;
        }
    }

    /** Lets the time pass, on the clock and for the threads that wait on the server; the host does its part meanwhile. */
    private void pass(long ms) throws Exception {
        // The Robolectric clock makes scheduled looper tasks fall due, and the real sleep lets app
        // threads move on. The settle that follows runs whatever became due.
        ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
        Thread.sleep(ms);
        settle();
    }

    /** Runs the main looper until it is idle; the clock moves 10 ms each 50 tasks, so a task that posts itself until time passes ends. */
    private void runLooper() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // For example, a task that reposts itself 500 times moves the clock 100 ms.
        for (int n = 1; !looper.isIdle(); n++) {
            looper.runOneTask();
            if (n % 50 == 0) ShadowSystemClock.advanceBy(Duration.ofMillis(10));
        }
    }

    private void start(Intent intent) throws Exception {
        // An explicit component wins. Otherwise the package manager resolves the intent, and null
        // means nothing on the device handles it.
        ComponentName component = intent.getComponent() != null ? intent.getComponent() : intent.resolveActivity(app.getPackageManager());
        // This check comes before the null-component check, so the action is answered even though
        // no activity resolves it.
        if (Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.equals(intent.getAction())) {
            // the system's dialog: the user allows the app to run in the background
            System.out.println("[host] the user allows: " + intent.getAction());
            shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
            // If the top activity started this for a result, it gets RESULT_OK with no data. A
            // plain start gets nothing back.
            ShadowActivity.IntentForResult asked = shadowOf(top()).getNextStartedActivityForResult();
            if (asked != null) shadowOf(top()).receiveResult(asked.intent, Activity.RESULT_OK, null);
            return;
        }
        // On an intent without this extra, live is null and the chooser case below is skipped.
        ComponentName live = intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName.class);
        if (WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER.equals(intent.getAction()) && live != null && app.getPackageName().equals(live.getPackageName())) {
            // the system's live-wallpaper chooser for the app's own service: the user taps its Set
            setLiveWallpaper(live);
            return;
        }
        if (component == null) {
            System.out.println("[host] no activity for " + intent + " (left to other apps)");
            return;
        }
        // An activity of another package is only printed. The app keeps its current screen and
        // receives no result.
        if (!component.getPackageName().equals(app.getPackageName())) {
            System.out.println("[host] to " + component.getPackageName() + " (another app): " + intent);
            return;
        }
        Class<? extends Activity> cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
        // A singleTask activity that is already on the stack is brought back instead of being
        // built again.
        if (app.getPackageManager().getActivityInfo(component, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                && stack.stream().anyMatch(c -> c.get().getClass() == cls)) {
            // Iterates from the top and finishes every activity until it reaches the first
            // instance of cls.
            for (ActivityController<? extends Activity> c : stack) {
                if (c.get().getClass() == cls) break;
                c.get().finish();
            }
            // This settle pops the finished activities and resumes the instance of cls, which then
            // receives the new intent.
            settle();
            System.out.println("[host] new intent: " + cls.getName());
            stack.peek().newIntent(intent);
            settle();
            return;
        }
        // The covered activity is paused and stopped before the new one is built, so the two are
        // never resumed at the same time.
        if (!stack.isEmpty()) stack.peek().pause().stop();
        System.out.println("[host] start activity: " + cls.getName());
        // setup() takes the new activity through create, start, resume and visible, with intent as
        // its getIntent().
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        settle();
    }

    private Activity top() {
        return stack.peek().get();
    }

    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog counts, and only while it is showing. An older dialog still open
        // behind it is not searched.
        if (dialog != null && dialog.isShowing()) return dialog.getWindow().getDecorView();
        return top().getWindow().getDecorView();
    }

    /** The view (KEY#N: the N-th one with that id or text), waiting up to 15 s (answers from the server come late). */
    private View find(Supplier<List<View>> roots, String key) throws Exception {
        // "#N" counts as a position only when digits follow '#'. So "Save#2" is the second "Save",
        // while "a#b" is a plain key. N counts from 1.
        boolean numbered = key.matches(".+#\\d+");
        int n = numbered ? Integer.parseInt(key.substring(key.lastIndexOf('#') + 1)) : 1;
        String k = numbered ? key.substring(0, key.lastIndexOf('#')) : key;
        View v = find(roots, k, n, true);
        // Makes at most 1500 rounds of 10 ms, about 15 s of clock time. Each round accepts any
        // visible match, then lets time pass, then tries on screen again.
        for (int i = 0; v == null && i < 1500; i++) {
            v = find(roots, k, n, false); // below the fold: a device scrolls to it
            if (v == null) pass(10);
            if (v == null) v = find(roots, k, n, true);
        }
        // The message names the top activity, or the home screen when the stack is empty.
        if (v == null) throw new IllegalStateException("no view '" + key + "' on " + (stack.isEmpty() ? "the home screen" : top().getClass().getSimpleName()));
        return v;
    }

    private View find(Supplier<List<View>> roots, String key, int n, boolean onScreen) {
        List<View> found = new ArrayList<>();
        for (View root : roots.get()) find(root, key, onScreen, found);
        // Returns the N-th match in depth-first order across the roots. With three matches, n=2
        // gives the second and n=4 gives null.
        return found.size() >= n ? found.get(n - 1) : null;
    }

    private void find(View v, String key, boolean onScreen, List<View> found) {
        // On-screen mode cuts off every subtree that is not on screen. The other mode cuts off
        // only views that are not VISIBLE, so it reaches pager pages beside the current one.
        if (onScreen ? !onScreen(v) : v.getVisibility() != View.VISIBLE) return;
        // A matching view is collected and its children are not searched, so a match inside a
        // matching container is hidden. Text matches only as the whole text or as link words.
        if (key.equals(idName(v)) || (v instanceof TextView && (key.contentEquals(((TextView) v).getText()) || link(v, key) != null))) {
            found.add(v);
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) find(g.getChildAt(i), key, onScreen, found);
        }
    }

    /** The link (ClickableSpan) under the given words of a text view, if they are one. */
    private ClickableSpan link(View v, String words) {
        if (!(v instanceof TextView) || !(((TextView) v).getText() instanceof Spanned)) return null;
        Spanned text = (Spanned) ((TextView) v).getText();
        // Only the first occurrence of the words is checked. If that occurrence has no link, null
        // is returned even when a later occurrence has one.
        int at = text.toString().indexOf(words);
        // Any ClickableSpan overlapping that range counts, and the first one returned is used.
        ClickableSpan[] links = at < 0 ? new ClickableSpan[0] : text.getSpans(at, at + words.length(), ClickableSpan.class);
        return links.length > 0 ? links[0] : null;
    }

    /**
     * A tap (or long press) goes to the view or its nearest parent that takes it; a disabled one takes it and does nothing.
     * A tap on a row of a list (AdapterView) fires the list's item click for that row.
     */
    private void click(View v, boolean hold) {
        // Walks up the parents until it finds a long-clickable view for a hold, or a clickable one
        // for a tap.
        while (v != null && !(hold ? v.isLongClickable() : v.isClickable())) {
            // For a tap, a row whose parent is an AdapterView fires the list's item click before
            // any further parent is tried. A hold never takes this path.
            if (!hold && v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        // Reaching the top of the tree with nothing that takes the tap or hold stops the run.
        if (v == null) throw new IllegalStateException("nothing " + (hold ? "long-" : "") + "clickable there");
        // A disabled view still ends the walk, because it is clickable, and it swallows the tap.
        if (!v.isEnabled()) System.out.println("[host] " + v.getClass().getSimpleName() + (idName(v) != null ? " #" + idName(v) : "") + " is disabled: nothing happens");
        else if (hold) v.performLongClick();
        else v.performClick();
    }

    /** The code the stand-in server last sent to the account (the user reads their mail or SMS), waiting up to 15 s. */
    private String captcha(String account) throws Exception {
        // Polls every 10 ms of passed time, up to 1500 times. The code returned is read again
        // after the wait.
        for (int i = 0; i < 1500 && StandInServer.get().captchaFor(account) == null; i++) pass(10);
        if (StandInServer.get().captchaFor(account) == null) throw new IllegalStateException("no code sent to " + account);
        return StandInServer.get().captchaFor(account);
    }

    /**
     * The user signs in at another app as NAME (for one-key the SIM's carrier answers with NAME as token): the sign-in
     * SDK's stand-in gets the answer its test setter takes, which the app's own tap then receives. DingTalk answers
     * after the app's request, opening the app's entry activity with the extras its SDK reads (DDShareApi).
     */
    private void signIn(String arg) throws Exception {
        String[] kv = arg.split("=", 2);
        String name = kv[1];
        switch (kv[0]) {
            // The numeric user id comes from hashCode masked to its unsigned 32-bit value, so the
            // same NAME always gives the same non-negative id. For example, a hashCode of -1
            // becomes 4294967295.
            case "twitter": TwitterAuthClient.setSession(new TwitterSession(new TwitterAuthToken("tw-" + name, "tw-secret-" + name), name.hashCode() & 0xffffffffL, name)); break;
            case "qq": Tencent.setLoginResponse(new JSONObject().put("access_token", "qq-" + name).put("openid", name)); break;
            case "onekey": g.d.a.a.b().setToken(name); break;
            case "dingtalk":
                // Goes through start(), so the entry activity is pushed and settled before the
                // answer is printed.
                start(new Intent().setClassName(app, app.getPackageName() + ".ddshare.DDShareActivity")
                        .putExtra("_ddshare_type", 100).putExtra("_ddshare_errcode", 0).putExtra("_ddshare_code", name));
                break;
            default: throw new IllegalArgumentException("unknown sign-in " + kv[0]);
        }
        System.out.println("[host] " + kv[0] + " sign-in answers: " + name);
    }

    /** The placed widgets (id -> provider), as the launcher holds them. */
    private Map<Integer, ComponentName> placed() {
        // TreeMap keeps the ids in ascending order, so widgets are pinned, printed and searched in
        // id order.
        Map<Integer, ComponentName> ids = new TreeMap<>();
        // Every receiver in the app's package that takes the update action counts as a provider,
        // and each one's ids come from the manager.
        for (ResolveInfo r : app.getPackageManager().queryBroadcastReceivers(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName()), 0)) {
            ComponentName provider = new ComponentName(app.getPackageName(), r.activityInfo.name);
            for (int id : widgets.getAppWidgetIds(provider)) ids.put(id, provider);
        }
        return ids;
    }

    private void answerPick(Uri image) throws Exception {
        ShadowActivity.IntentForResult asked = shadowOf(top()).getNextStartedActivityForResult();
        // A pick step with no pending request for a result stops the run.
        if (asked == null) throw new IllegalStateException("the app asked for no picture");
        // The chosen file arrives as a file: Uri in the result's data.
        shadowOf(top()).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(image));
        settle();
    }

    /** As the system sets a live wallpaper: creates the service and its engine and gives the engine a surface. */
    private void setLiveWallpaper(ComponentName service) throws Exception {
        // the device's decoder reads a file that exists (DataSource keeps the path in a private field)
        Function<DataSource, String> path = source -> ReflectionHelpers.getField(source, "dataSource");
        // MediaInfo is given only when the source path names an existing file, so a player pointed
        // at a missing path gets none.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new File(path.apply(source)).isFile() ? new ShadowMediaPlayer.MediaInfo() : null);
        List<MediaPlayer> players = new ArrayList<>();
        // Collects every player created from this point on, including those the engine creates,
        // for the report below.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        WallpaperService wallpaper = Robolectric.buildService(Class.forName(service.getClassName()).asSubclass(WallpaperService.class)).create().get();
        System.out.println("[host] live wallpaper set: " + service.getClassName());
        // Only onCreateEngine and onSurfaceCreated run. The engine gets no visibility or size
        // callbacks here, so the report shows what surface creation alone does.
        wallpaper.onCreateEngine().onSurfaceCreated(new SurfaceView(app).getHolder());
        for (MediaPlayer p : players) {
            // A player that was never given a source is reported as "nothing".
            String source = shadowOf(p).getDataSource() == null ? "nothing" : path.apply(shadowOf(p).getDataSource());
            System.out.println("[host] its player plays " + source + ": " + (p.isPlaying() ? "playing" : "not playing"));
        }
    }

    private void placeWidget(String provider) throws Exception {
        // The widget gets a platform list-item layout at once, so getViewFor is non-null from the
        // start and settle() does not treat it as pinned.
        int id = shadowOf(widgets).createWidget(Class.forName(provider).asSubclass(AppWidgetProvider.class), android.R.layout.simple_list_item_1);
        System.out.println("[host] widget " + id + " placed: " + provider);
    }

    /**
     * Another app is on the device: the package manager knows it, signed with a certificate of its own (not its maker's,
     * which the host doesn't have), Google Play services at the version play-services asks for.
     */
    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // The certificate is built from the package name's bytes, so each installed package gets
        // its own certificate derived from its name.
        info.signatures = new Signature[]{new Signature(pkg.getBytes())};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // Any other package keeps version code 0.
        if (pkg.equals(GoogleApiAvailability.GOOGLE_PLAY_SERVICES_PACKAGE)) info.setLongVersionCode(GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        shadowOf(app.getPackageManager()).installPackage(info);
        System.out.println("[host] installed: " + pkg + ", version " + info.getLongVersionCode());
    }

    /** The user sets the device's language and region: the configuration and default locale change; the activities get the change. */
    private void locale(Locale locale) throws Exception {
        // The '+' adds to the current qualifiers. For example, "locale:fr-CA" sets "+fr-rCA".
        RuntimeEnvironment.setQualifiers("+" + locale.getLanguage() + "-r" + locale.getCountry());
        System.out.println("[host] language and region: " + Locale.getDefault());
        // Every stacked activity gets the new configuration, not just the top one.
        for (ActivityController<? extends Activity> c : stack) c.configurationChange(app.getResources().getConfiguration());
        settle();
    }

    private void show(String what) throws Exception {
        settle();
        // Five passes of 20 ms, 100 ms in all, let posted layout and animation frames run before
        // the screen is read.
        for (int i = 0; i < 5; i++) pass(20); // frames: layout after the step
        step++;
        System.out.println("== step " + step + " (" + what + "): " + (stack.isEmpty() ? "(no activity)" : top().getClass().getName()));
        // This is the latest toast of the whole run, so it is printed again at later steps until
        // another toast replaces it.
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) System.out.println("  toast: " + toast);
        if (!stack.isEmpty()) {
            View root = root();
            // drawing also ends page scrolls (computeScroll), so the screen is drawn before it is printed
            draw(root, root.getWidth(), root.getHeight(), String.format("%02d.png", step));
            print(root, "  ");
        }
        // Widgets are printed even when no activity is left, as after backing out of the last one.
        for (Map.Entry<Integer, ComponentName> w : placed().entrySet()) {
            View view = shadowOf(widgets).getViewFor(w.getKey());
            System.out.println("  widget " + w.getKey() + " (" + w.getValue().getClassName() + ")" + (view == null ? ": empty" : ""));
            if (view == null) continue;
            // as the launcher shows it, at its provider's least size
            XmlResourceParser xml = app.getResources().getXml(app.getPackageManager().getReceiverInfo(w.getValue(), PackageManager.GET_META_DATA)
                    .metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));
            while (xml.next() != XmlResourceParser.START_TAG) ;
            TypedArray size = app.obtainStyledAttributes(Xml.asAttributeSet(xml), new int[]{android.R.attr.minWidth, android.R.attr.minHeight});
            // A missing minWidth or minHeight defaults to 1 px.
            int width = size.getDimensionPixelSize(0, 1), height = size.getDimensionPixelSize(1, 1);
            size.recycle();
            // EXACTLY specs force the widget to that size before it is drawn and printed.
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, width, height);
            draw(view, width, height, String.format("%02d-widget%d.png", step, w.getKey()));
            print(view, "    ");
        }
    }

    private void draw(View view, int width, int height, String file) throws Exception {
        // The size is clamped to at least 1x1, because a view that has not been laid out is 0 wide
        // and createBitmap rejects 0.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        // Transparent areas come out white in the PNG.
        bitmap.eraseColor(Color.WHITE);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(shots, file))) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Visible, and in the activity's window not outside the screen (pages of a pager beside the current one). */
    private boolean onScreen(View v) {
        // With no activity, or for a view in another window such as a dialog, visibility alone
        // decides. A view in the top activity's window also needs a non-empty visible rectangle.
        return v.getVisibility() == View.VISIBLE && (stack.isEmpty() || v.getRootView() != top().getWindow().getDecorView() || v.getGlobalVisibleRect(new Rect()));
    }

    private void print(View v, String indent) {
        if (!onScreen(v)) return;
        String id = idName(v);
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : null;
        // A view with neither an id name nor text is not printed, but its children still are.
        if (id != null || (text != null && !text.isEmpty())) {
            System.out.println(indent + v.getClass().getSimpleName() + (id != null ? " #" + id : "") + (text != null && !text.isEmpty() ? " \"" + text + "\"" : ""));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Indentation grows only under a view with an id name, so the output shows nesting
            // between named views.
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + (id != null ? "  " : ""));
        }
    }

    private String idName(View v) {
        // Views without an id and ids below 0x7f000000 get null. A failed lookup also gives null,
        // so find and print simply skip the name.
        if (v.getId() == View.NO_ID || v.getId() < 0x7f000000) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return null;
        }
    }
}
