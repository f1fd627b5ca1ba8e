/*
 * Holds process-wide mutable state as public static fields: request endpoints, feature switches, a
 * retry count, status flags and timestamps. Each timestamp is read once, when the class is first
 * initialized. The wall-clock ones come from System.currentTimeMillis and the rest from
 * SystemClock.uptimeMillis, which does not count deep sleep. Fields meant for use across threads
 * are AtomicBoolean, AtomicInteger or volatile, so other threads see their updates and they can be
 * changed with compare-and-set. The plain boolean and int fields carry no such guarantee.
 */
package app.fenronia;

import android.os.SystemClock;

import app.fenronia.api.AccountInfo;
import app.fenronia.api.InfoProvider;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class FenroNiaConfig {
    public static long startTime = System.currentTimeMillis();

    public static String accountInitV3Url = "https://sy.cl2009.com/" + "/flash/accountInit/v3";
    public static String accountInitV4Url = "https://sy.cl2009.com/" + "/flash/accountInit/v4";
    public static boolean enabled = true;
    public static int retryCount = 4;
    public static long startTimeMillis = System.currentTimeMillis();
    /**
     * Only this timestamp is volatile, so a write from one thread is visible to readers on other
     * threads.
     */
    public static volatile long uptimeMillis = SystemClock.uptimeMillis();
    public static long bootUptime = SystemClock.uptimeMillis();
    public static long loadTime = System.currentTimeMillis();
    public static long initUptime = SystemClock.uptimeMillis();
    public static long resumeUptime = SystemClock.uptimeMillis();
    public static int errorCode;
    public static boolean isRunning = false;
    public static AtomicBoolean initAllowed = new AtomicBoolean(true);
    public static boolean initialized = false;
    public static boolean initFinished = false;
    public static long lastRequestTime;
    public static AtomicBoolean requestRunning = new AtomicBoolean(false);
    public static AtomicBoolean isBusy = new AtomicBoolean(false);
    public static AccountInfo accountInfo;
    public static InfoProvider infoProvider;
    public static AtomicBoolean isAuthing = new AtomicBoolean(false);
    public static AtomicBoolean isCancelled = new AtomicBoolean(false);
    public static AtomicBoolean isLoaded = new AtomicBoolean(false);
    public static AtomicInteger counter = new AtomicInteger(0);
    public static int state;
    public static boolean isCheckNet = true;
    public static boolean isCheckSim = true;
    public static boolean isCacheEnabled = true;
    public static boolean isLogEnabled = true;
    public static boolean isReportEnabled = true;
    public static boolean isUploadEnabled = true;
    public static boolean isOnline = true;
}
