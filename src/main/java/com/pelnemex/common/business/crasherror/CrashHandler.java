/*
 * Installs one shared handler as the process-wide default for uncaught exceptions and reports each
 * crash before killing the process. init must run first, since the context and log path it stores
 * are used at crash time. handleException turns the throwable chain and device details into a JSON
 * string, appends it to the log file, posts it on a background thread when a network is connected,
 * and records the post time and count in SharedPreferences. That stored pair limits reports to
 * five within a day of the latest post.
 */
package com.pelnemex.common.business.crasherror;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import com.pelnemex.common.DeviceUtil;
import com.pelnemex.common.LocalEnvUtil;
import com.pelnemex.common.function.DeviceInfoUtil;
import com.pelnemex.support.api.FeedbackApi;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,有该类来接管程序,并记录错误报告.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Debug Log.
     */
    public static final String TAG = "CrashHandler";
    /**
     * Created eagerly at class load; with the private constructor, getInstance always returns this
     * one object.
     */
    private static final CrashHandler INSTANCE = new CrashHandler();
    /**
     * 系统默认的UncaughtException处理类.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    /**
     * Context对象.
     */
    private Context mContext;

    /**
     * Target file for appended reports, also copied into each report as its save path; null until
     * init runs.
     */
    private String mCrashLogSavePath;

    /**
     * Shared by readExMsg for the report time and by saveCrashInfo2File for the line prefix, down
     * to milliseconds.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss SSS", Locale.getDefault());

    /**
     * This and mChannelName stay empty unless setBuildDate or setAppType is called before a crash;
     * they go out as app_build and app_type.
     */
    private String mBuildDate = "";

    private String mChannelName = "";

    /**
     * Posts allowed before handleException starts dropping crashes that come within a day of the
     * last post.
     */
    private final int OneDayMaxPostCount = 5;
    /**
     * Preference file and keys holding the post count and the last post time in milliseconds.
     */
    private final String SPF_CRASH = "spf_crash";
    private final String KEY_COUNT = "key_count";
    private final String KEY_DATE = "key_date";


    /**
     * 保证只有一个CrashHandler实例.
     */
    private CrashHandler() {

    }

    /**
     * 发邮件通知崩溃的内容.
     *
     * @param msg
     */
    private void sendCrashReportByEmail(String msg) {
        // Runs on the thread started in sendMsgToService, so the network call does not run on the
        // crashing thread.
        new FeedbackApi(mContext).postFeedback("crash@feedback.example", msg);
    }

    /**
     * 获取CrashHandler实例,单例模式.
     */
    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * 处理异常方法.
     *
     * @param e
     * @return boolean
     */
    private boolean handleException(Throwable e) {
        // A null throwable is the only case that returns false, which lets uncaughtException hand
        // off to the saved default handler.
        if (e == null) {
            return false;
        }

        // Any failure while reporting is printed and swallowed; the method still returns true, so
        // the process is still killed.
        try {
            long lastCrashTime = readLastPostTime();
            int postCount = readPostCount();
            long currentTimeMillis = System.currentTimeMillis();

            Log.e(TAG, "postCount: " + postCount + ", lastCrashTime: " + lastCrashTime);

            // Example: with a stored count of 5 and the last post 3 hours ago the crash is
            // dropped; with the last post 25 hours ago the count is reset to 1 and, after posting,
            // saved as 2.
            if (postCount >= OneDayMaxPostCount) {
                // 1000 * 60 * 60 * 24 is 86,400,000 ms, one day, well within int range.
                if (currentTimeMillis - lastCrashTime < 1000 * 60 * 60 * 24) {
                    return true;
                } else {
                    postCount = 1;
                    savePostCount(postCount);
                }
            }

            //从异常对象获取信息参数
            String msg = readExMsg(e);
            //保存错误报告文件本地
            saveCrashInfo2File(msg, mCrashLogSavePath, true);
            // 发送异常信息到服务器
            sendMsgToService(msg);

            // Saved after the file write and send attempt, so a dropped crash leaves both values
            // unchanged; the count still rises when offline and nothing was posted.
            saveLastPostTime(currentTimeMillis);
            savePostCount(++postCount);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return true;
    }

    /**
     * 检测网络是否连接.
     *
     * @param context
     * @return
     */
    public static boolean isConnectNet(Context context) {
        // Any exception, such as a null context, yields false; getActiveNetworkInfo is null when
        // no network is active.
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            return (info != null && info.isConnected());
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isWifiConnect(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (mNetworkInfo == null) {
                return false;
            }
            return mNetworkInfo.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Prints the throwable's trace, then each cause's trace in turn until getCause returns null,
     * and wraps the text with device info, the current time and the log path; errorType is left
     * unset.
     */
    private String readExMsg(Throwable e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        Throwable cause = e.getCause();
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        pw.close();
        String deviceInfo = getDeviceInfo(mContext);
        String error = sw.toString();

        ErrorInfo info = new ErrorInfo();
        info.setErrorPhone(deviceInfo);
        info.setErrorInfo(error);
        info.setErrorTime(format.format(new Date()));
        info.setErrorSavePath(mCrashLogSavePath);

        return ErrorInfo.errorToJson(info);
    }

    /**
     * Returns 0 when nothing is stored or reading fails; readPostCount does the same for the
     * count.
     */
    private long readLastPostTime() {
        try {
            SharedPreferences pref = mContext.getSharedPreferences(SPF_CRASH, Context.MODE_PRIVATE);
            return pref.getLong(KEY_DATE, 0);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    private int readPostCount() {
        try {
            SharedPreferences pref = mContext.getSharedPreferences(SPF_CRASH, Context.MODE_PRIVATE);
            return pref.getInt(KEY_COUNT,0);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    private void saveLastPostTime(long time){
        try {
            SharedPreferences.Editor editor = mContext.getSharedPreferences(SPF_CRASH, Context.MODE_PRIVATE).edit();
            editor.putLong(KEY_DATE, time);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void savePostCount(int count){
        try {
            SharedPreferences.Editor editor = mContext.getSharedPreferences(SPF_CRASH, Context.MODE_PRIVATE).edit();
            editor.putInt(KEY_COUNT, count);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Nothing is queued or retried when offline; the report then exists only in the local file.
     */
    private void sendMsgToService(String msg) {
        if (msg == null) {
            return;
        }

        if (isConnectNet(mContext)) {
            new Thread(() -> sendCrashReportByEmail(msg)).start();
        }
    }

    /**
     * 收集设备参数信息.
     *
     * @param context
     */
    public String getDeviceInfo(Context context) {
        // Exceptions from any put are swallowed, so the JSON holds whichever fields were added
        // before the failure.
        JSONObject json = new JSONObject();

        try {
            json.put("app_version", DeviceInfoUtil.getVersionName(context));
            json.put("app_build", mBuildDate);
            json.put("app_type", mChannelName);

            json.put("os_version", android.os.Build.VERSION.RELEASE);
            json.put("os_lang", LocalEnvUtil.getLocalLanguageCountry());

            json.put("device_brand", android.os.Build.BRAND);
            json.put("device_model", android.os.Build.MODEL);
        } catch (Exception e) {

        }

        return json.toString();
    }

    /**
     * 初始化.
     *
     * @param context
     */
    public void init(Context context, String savePath) {
        // The context is kept for preference, connectivity and feedback calls made at crash time,
        // and the previous default handler is saved before being replaced so uncaughtException can
        // hand off to it.
        mContext = context;
        mCrashLogSavePath = savePath;
        //获取系统默认的UncaughtException处理器
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        //设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 保存错误信息到文件中.
     *
     * @param ex
     * @param path
     * @param append
     */
    public void saveCrashInfo2File(String ex, String path, boolean append) {
        // Each entry is one line: the timestamp, " -->", the JSON, then "\r\n\n"; append true adds
        // to the file instead of replacing it, and an IOException drops the entry silently.
        StringBuilder sb = new StringBuilder();
        sb.append(format.format(new Date()));
        sb.append(" -->").append(ex).append("\r\n\n");
        FileWriter fw;
        try {
            fw = new FileWriter(path, append);
            fw.write(sb.toString());
            fw.flush();
            fw.close();
        } catch (IOException ignored) {
        }
    }

    public void setAppType(String channelName) {
        this.mChannelName = channelName;
    }

    public void setBuildDate(String buildDate) {
        this.mBuildDate = buildDate;
    }

    /**
     * The || short-circuits: when isDevKeySignature returns false, handleException is not called
     * and no report is made before the sleep and kill. The default handler is reached only when
     * that check passes and the throwable is null.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // 如果未签名，直接杀掉进程
        if (!DeviceUtil.isDevKeySignature(mContext) || handleException(ex)) {
            //接收停止一下
            try {
                // The five-second pause gives the thread started by sendMsgToService time to run
                // before the process is killed; an interrupt just ends the wait early.
                Thread.sleep(5000);
            } catch (InterruptedException e) {

            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        } else {
            //交给系统默认的异常处理器去结束程序.
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

}
