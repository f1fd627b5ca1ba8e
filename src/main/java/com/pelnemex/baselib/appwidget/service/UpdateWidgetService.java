/*
 * Keeps home-screen widgets current with a polling loop on a background thread. When the service
 * is not running, startService starts it, using a foreground start on Android O and later. When it
 * is already running, startService refreshes every widget, stores fresh date, battery and time
 * baselines in SPUtils, and makes sure the loop is running. onStartCommand does the same work
 * after briefly entering the foreground and registering a screen on/off receiver. The loop runs on
 * a single-thread pool and checks once a second whether the saved minute, day or battery band has
 * changed. It refreshes only the affected widget kinds and exits once the screen is off; the
 * screen-on broadcast restarts it.
 */
package com.pelnemex.baselib.appwidget.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.pelnemex.baselib.appwidget.bean.NotificationHolder;
import com.pelnemex.baselib.appwidget.store.WidgetNotification;
import com.pelnemex.baselib.appwidget.store.WidgetStore;
import com.pelnemex.baselib.appwidget.store.WidgetUpdater;
import com.pelnemex.baselib.init.GlobalApplication;
import com.pelnemex.common.Thread.ThreadManager;
import com.pelnemex.common.date.DateShowUtil;
import com.pelnemex.common.logger.Logger;
import com.blankj.utilcode.util.SPUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Future;

public class UpdateWidgetService extends Service {

    /**
     * Set in onCreate and cleared in onDestroy. startService uses it to choose between refreshing
     * in place and starting the service.
     */
    private static boolean serviceRunning = false;
    /**
     * Handle of the submitted loop. It is read and cleared under the class lock, both by
     * startClockThread and by the loop's screen-off exit path.
     */
    private static Future<?> clockFuture;
    /**
     * Written by screenReceiver and read by the loop thread. It starts true, so the first pass
     * runs its checks.
     */
    private static boolean screenOn = true;

    /**
     * Each pass refreshes dial clocks when the minute changed, count widgets during hour 0,
     * battery widgets when a threshold was crossed, and count widgets when the day changed. It
     * then sleeps one second.
     */
    private static final Runnable clockRunnable = new Runnable() {
        @Override
        public void run() {
            while (true) {
                Logger.d("UpdateWidgetService", "clockThread check , isScreenOn:" + screenOn);
                // On screen off the loop waits a second and rechecks under the same lock
                // startClockThread uses. If the screen came back on, it keeps looping. Otherwise
                // it clears clockFuture and returns. A concurrent restart therefore finds either a
                // live handle (and the loop continues) or a null one (and submits anew).
                if (!screenOn) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    synchronized (UpdateWidgetService.class) {
                        if (screenOn) {
                            continue;
                        }
                        clockFuture = null;
                    }
                    return;
                }
                // 刷新钟表
                if (WidgetStore.hasTypeFive() && screenOn && needsTimeRefresh()) {
                    WidgetUpdater.refreshPartialDialClocks();
                    updateTime();
                }
                // 刷新天数
                int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                if (hour == 0 && WidgetStore.hasTypeTwoOrThree() && screenOn) {
                    WidgetUpdater.refreshCountWidgets();
                }
                // 刷新电量
                if (WidgetStore.hasTypeFour() && screenOn) {
                    // The baseline is saved only after a refresh, so level changes inside one band
                    // do not cause repeated refreshes.
                    if (needsElectRefresh()) {
                        WidgetUpdater.refreshElectWidgets();
                        saveElect();
                    }
                }
                // 刷新日期，天数
                if (WidgetStore.hasTypeTwoOrThree()) {
                    // Saving the date after refreshing makes this fire once per change of calendar
                    // day.
                    if (needsDateRefresh() && screenOn) {
                        WidgetUpdater.refreshCountWidgets();
                        updateDate();
                    }
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    static void updateDate() {
        saveDate();
    }

    static void updateTime() {
        saveTime();
    }

    /**
     * Returns true when DateShowUtil.differentDays reports a positive gap from the saved key_date
     * millis to now. The Calendar built here only feeds the log message.
     */
    private static boolean needsDateRefresh() {
        long lastSavedMillis = SPUtils.getInstance().getLong("key_date", 0L);
        long currentMillis = System.currentTimeMillis();
        Date lastSavedDate = new Date(lastSavedMillis);
        Calendar lastSavedCalendar = Calendar.getInstance();
        lastSavedCalendar.setTime(lastSavedDate);
        if (DateShowUtil.differentDays(lastSavedMillis, currentMillis) > 0) {
            return true;
        } else {
            Logger.w("UpdateWidgetService", "needRefreshCount:" +
                    "date:" + lastSavedCalendar.get(Calendar.DAY_OF_MONTH)
            );
            return false;
        }
    }

    /**
     * Compares only the MINUTE fields of the saved key_time and the current time. Example: 10:05
     * saved and 11:05 now both give minute 5, so the result is false.
     */
    private static boolean needsTimeRefresh() {
        long lastSavedMillis = SPUtils.getInstance().getLong("key_time", 0L);
        Date lastSavedDate = new Date(lastSavedMillis);
        Calendar lastSavedCalendar = Calendar.getInstance();
        lastSavedCalendar.setTime(lastSavedDate);
        int minute = lastSavedCalendar.get(Calendar.MINUTE);
        Calendar nowCalendar = Calendar.getInstance();
        int nowMinute = nowCalendar.get(Calendar.MINUTE);
        Logger.d("UpdateWidgetService", "needRefreshDial:" + (minute != nowMinute));
        return (minute != nowMinute);
    }

    /**
     * Returns true when the battery level crossed 80, 50 or 20 in either direction since key_elect
     * was saved. Example: saved 52, now 49 crosses 50, so true; saved 49, now 21 stays in one
     * band, so false. With nothing saved the baseline is 0, so any level of 20 or more counts as a
     * crossing.
     */
    private static boolean needsElectRefresh() {
        // 检查充电电量
        int lastElectLevel = SPUtils.getInstance().getInt("key_elect", 0);
        BatteryManager batteryManager = (BatteryManager) GlobalApplication.getContext().getSystemService(Context.BATTERY_SERVICE);
        int nowElectLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        if ((lastElectLevel >= 80&& nowElectLevel < 80)
                || (lastElectLevel < 80
                && nowElectLevel >= 80)
                || (lastElectLevel >= 50
                && nowElectLevel < 50)
                || (lastElectLevel < 50
                && nowElectLevel >= 50)
                || (lastElectLevel >= 20
                && nowElectLevel < 20)
                || (lastElectLevel < 20
                && nowElectLevel >= 20)
        ) {
            return true;
        } else {
            Logger.d("UpdateWidgetService", "needRefreshElect " + lastElectLevel + " nowElectLevel:" + nowElectLevel);
            return false;
        }
    }

    /**
     * Stores the current wall-clock millis as the baseline that needsDateRefresh compares against.
     */
    private static void saveDate() {
        Logger.d("UpdateWidgetService", "saveDate");
        // 保存date,微件将在日历跳动的时候被更新
        SPUtils.getInstance().put("key_date", System.currentTimeMillis());
    }

    /**
     * Stores the current capacity percentage as the baseline for the next threshold check.
     */
    private static void saveElect() {
        Logger.d("UpdateWidgetService", "saveElect");
        // 保存elect
        BatteryManager batteryManager = (BatteryManager) GlobalApplication.getContext().getSystemService(Context.BATTERY_SERVICE);
        int nowElectLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        Logger.d("UpdateWidgetService", "saveElect " + nowElectLevel);
        SPUtils.getInstance().put("key_elect", nowElectLevel);
    }

    /**
     * Stores the current millis, whose minute needsTimeRefresh compares with the current minute.
     */
    private static void saveTime() {
        Logger.d("UpdateWidgetService", "saveTime");
        // 保存Time,微件将在时钟跳动的时候被更新
        SPUtils.getInstance().put("key_time", System.currentTimeMillis());
    }

    /**
     * Submits the loop unless a previous submission is still unfinished. Holding the class lock
     * pairs this check with the loop's exit check.
     */
    public static void startClockThread() {
        Logger.d("UpdateWidgetService", "startClockRunnable ");
        synchronized (UpdateWidgetService.class) {
            if (clockFuture != null && !clockFuture.isDone()) {
                Logger.d("UpdateWidgetService", "clockThread is running ");
                return;
            }
            clockFuture = ThreadManager.getSinglePool("clockThread").submit(clockRunnable);
        }
    }


    /**
     * When already running, this repeats onStartCommand's refresh and baseline saves without a new
     * start. Otherwise it starts the service; on API 26 and later, startForegroundService is used,
     * and onStartCommand then calls startForeground.
     */
    public static void startService() {
        if (serviceRunning) {
            Logger.e("UpdateWidgetService", "Service is running.");
            WidgetUpdater.refreshAllWidgets();
            // 保存date,微件将在日历跳动的时候被更新
            if (WidgetStore.hasTypeTwoOrThree()) {
                saveDate();
            }
            if (WidgetStore.hasTypeFour()) {
                saveElect();
            }
            if (WidgetStore.hasTypeFive()) {
                saveTime();
            }
            startClockThread();
            return;
        }
        Logger.d("UpdateWidgetService", "startService");
        Intent intent = new Intent(GlobalApplication.getContext(), UpdateWidgetService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            GlobalApplication.getContext().startForegroundService(intent);
        } else {
            GlobalApplication.getContext().startService(intent);
        }
    }

    /**
     * onDestroy then unregisters the screen receiver and clears serviceRunning.
     */
    public static void stopService() {
        Logger.e("UpdateWidgetService", "stopService");
        GlobalApplication.getContext().stopService(new Intent(GlobalApplication.getContext(), UpdateWidgetService.class));
    }

    /**
     * On screen on, it refreshes every widget and saves fresh baselines, so the loop does not
     * refresh again at once, then restarts the loop. Screen off only clears the flag, and the loop
     * stops itself about a second later.
     */
    private static BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                Logger.d("UpdateWidgetService", "screen on");
                screenOn = true;
                // 立即更新全部微件
                WidgetUpdater.refreshAllWidgets();
                if (WidgetStore.hasTypeTwoOrThree()) {
                    updateDate();
                }
                if (WidgetStore.hasTypeFour()) {
                    saveElect();
                }
                if (WidgetStore.hasTypeFive()) {
                    updateTime();
                }
                startClockThread();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                Logger.d("UpdateWidgetService", "screen off");
                screenOn = false;
            }
        }
    };


    /**
     * Called from onStartCommand; the matching unregister is in onDestroy.
     */
    public void registerScreenReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        this.registerReceiver(screenReceiver, filter);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        serviceRunning = true;
        Logger.d("UpdateWidgetService", "onCreate");
    }

    @Override
    public void onDestroy() {
        Logger.d("UpdateWidgetService", "onDestroy");
        stopForeground(true);
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, and the catch absorbs it.
        try {
            this.unregisterReceiver(screenReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        serviceRunning = false;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Logger.d("UpdateWidgetService", "onLowMemory");
    }

    /**
     * Enters the foreground with notification id 4112 and the notification built by
     * WidgetNotification. It then registers the screen receiver, refreshes every widget and saves
     * baselines for the present widget kinds. Finally it leaves the foreground, removing the
     * notification, and starts the loop. START_STICKY asks the system to recreate the service if
     * it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.d("UpdateWidgetService", "onStartCommand");
        NotificationHolder notificationHolder = WidgetNotification.getInstance().buildNotification();
        startForeground(4112, notificationHolder.notification);
        registerScreenReceiver();
        WidgetUpdater.refreshAllWidgets();
        // 保存date,微件将在日历跳动的时候被更新
        if (WidgetStore.hasTypeTwoOrThree()) {
            saveDate();
        }
        if (WidgetStore.hasTypeFour()) {
            saveElect();
        }
        if (WidgetStore.hasTypeFive()) {
            saveTime();
        }
        stopForeground(true);
        startClockThread();
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Logger.d("UpdateWidgetService", "onTaskRemoved");
    }

    /**
     * Binding is not supported, so the service can only be started.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
