/*
 * Routes app log lines through static state: init stores the default tag and returns an instance
 * whose logTool sets the shared SaveLogTool, so that tool applies to every later call from any
 * class. All the d, i, w and e variants end in write, which prints straight to logcat until a tool
 * is set and hands each line to the tool afterwards.
 */
package com.pelnemex.common.logger;

import android.util.Log;

/**
 * App log: each line goes to the LogTool given by {@code init(tag).logTool(..)}, which prints and/or
 * saves it; before init it is printed under the default tag.
 */
public class Logger {
    private static String sTag = "Logger";
    private static SaveLogTool sLogTool;

    private Logger() {
    }

    public static Logger init(String tag) {
        sTag = tag;
        return new Logger();
    }

    public void logTool(SaveLogTool logTool) {
        sLogTool = logTool;
    }

    private static void write(int priority, String tag, String msg, Throwable tr) {
        // A throwable is appended after a newline as its full stack trace; a null msg becomes the
        // text "null" in both branches.
        String text = tr == null ? String.valueOf(msg) : msg + "\n" + Log.getStackTraceString(tr);
        if (sLogTool == null) {
            Log.println(priority, tag, text);
        } else {
            sLogTool.log(priority, tag, text);
        }
    }

    public static void d(String msg) {
        write(Log.DEBUG, sTag, msg, null);
    }

    public static void d(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    /**
     * Same DEBUG output as d(tag, msg); debug and log are plain aliases of it.
     */
    public static void debug(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void log(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void i(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void w(String tag, String msg) {
        write(Log.WARN, tag, msg, null);
    }

    public static void e(String msg) {
        write(Log.ERROR, sTag, msg, null);
    }

    public static void e(String tag, String msg) {
        write(Log.ERROR, tag, msg, null);
    }

    public static void e(Throwable tr, String msg) {
        write(Log.ERROR, sTag, msg, tr);
    }

    public static void error(Throwable tr, String msg) {
        write(Log.ERROR, sTag, msg, tr);
    }
}
