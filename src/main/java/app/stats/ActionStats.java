/*
 * Measures how long the app runs in each session and reports the previous session's figures. start
 * acts once per process. It reads the start time and run time that the last session left in
 * SharedPreferences, then queues a task that posts them when the device is online and the
 * signature check passes. It then resets the stored values to the new start time and zero. A Timer
 * rewrites the stored run time every ten seconds, so the next start finds the last saved value.
 * All state is static.
 */
package app.stats;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelnemex.common.DeviceUtil;
import com.pelnemex.common.Thread.ThreadManager;
import com.pelnemex.common.network.NetWorkUtil;
import com.pelnemex.support.api.CollectionApi;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 统计应用运行时间
 * 用SharedPreferences记录开始时间和运行时间的缓存
 */
public class ActionStats {


    private static boolean started = false;

    private static Timer timer;
    /**
     * Wall-clock time, in milliseconds, of the current start call. It stays 0 until start has run.
     */
    private static long appStartTime;

    private static long readRunTime(Context context) {
        long time = 0;
        try {
            if (context == null) {
                return time;
            }
            // Mode 0 is MODE_PRIVATE. A null context or any failure gives 0, which readStoredTimes
            // treats as no stored value.
            SharedPreferences persistentData = context.getSharedPreferences("ActionStatisticsLogic", 0);
            time = persistentData.getLong("RunTimeTempCache", 0);
            return time;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    private static long readStartTime(Context context) {
        long time = 0;
        try {
            if (context == null) {
                return time;
            }
            SharedPreferences persistentData = context.getSharedPreferences("ActionStatisticsLogic", 0);
            time = persistentData.getLong("StartTimeTempCache", 0);
            return time;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return time;
    }

    /**
     * 获取APP的运行时间
     *
     * @return 返回的毫秒单位
     */
    private static long getElapsedTime() {
        long nowTime = System.currentTimeMillis();
        long time = nowTime - appStartTime;
        // If the clock was set back and now is earlier than appStartTime, 0 is returned instead of
        // a negative span.
        if (time <= 0) {
            return 0;
        }
        return time;
    }

    private static long[] readStoredTimes(Context context) {
        long runningTime = 0;
        long startTime = readStartTime(context);
        long preRunning = readRunTime(context);

        // When no start time is stored, as on a first launch, the current session's start is used
        // and paired with a run time of 0, giving {appStartTime, 0}.
        if (startTime <= 0) {
            startTime = appStartTime;
        }

        if (preRunning > 0) {
            runningTime = preRunning;
        }

        // Index 0 holds the start time and index 1 the run time. postRuntimeData receives the
        // array in this order.
        long[] result = new long[2];
        result[0] = startTime;
        result[1] = runningTime;
        return result;
    }

    private static void resetSession(Context context, long startTime){
        saveStartTime(context, startTime);
        saveRunTime(context, 0);
    }

    private static void saveRunTime(Context context, long time) {
        if (context == null) {
            return;
        }
        try {
            SharedPreferences persistentData = context.getSharedPreferences("ActionStatisticsLogic", 0);
            persistentData.edit().putLong("RunTimeTempCache", time).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void saveStartTime(Context context, long time) {
        if (context == null) {
            return;
        }
        try {
            SharedPreferences persistentData = context.getSharedPreferences("ActionStatisticsLogic", 0);
            persistentData.edit().putLong("StartTimeTempCache", time).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始统计时间
     */
    public static synchronized void start(Context context) {
        if (!started) {
            started = true;
            appStartTime = System.currentTimeMillis();
            // This must be read before resetSession below overwrites the stored values. The task
            // captures the array, so it reports the previous session even though it runs later.
            final long[] stored = readStoredTimes(context);//储存起来的上一次运行时间
            ThreadManager.getLongPool().execute(new Runnable() {
                @Override
                public void run() {
                    if (!NetWorkUtil.isConnectNet(context)) {
                        return;
                    }
                    // Data is posted only when DeviceUtil.isDevKeySignature returns true;
                    // otherwise the values read are dropped.
                    boolean isSend = DeviceUtil.isDevKeySignature(context);
                    if (isSend) {
                        new CollectionApi(context).postRuntimeData(stored);
                    }
                }
            });

            // Runs on the calling thread right after the task is queued. It can run before the
            // task because stored already holds the old values.
            resetSession(context, appStartTime);

            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            timer = new Timer();
            // The first save comes after 5 s, then one every 10 s. Saves land at 5, 15, 25 s, so a
            // session that ends at 27 s leaves 25 s stored.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    saveRunTime(context, getElapsedTime());
                }
            }, 5 * 1000, 10 * 1000);
        }
    }

}
