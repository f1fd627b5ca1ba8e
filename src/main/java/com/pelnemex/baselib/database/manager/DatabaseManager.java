/*
 * Keeps one database helper, DAO master and DAO session in static fields for the whole process.
 * init builds them once, and getDaoSession may be called first because opening the writable
 * database runs init while the helper is still null.
 */
package com.pelnemex.baselib.database.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pelnemex.baselib.database.WidgetDaoMaster;
import com.pelnemex.baselib.database.WidgetDaoSession;
import com.pelnemex.baselib.database.helper.DatabaseOpenHelper;

/**
 * 对象关系映射 管理类
 */
public class DatabaseManager {
    private static DatabaseManager instance;
    /**
     * Set only by the constructor, so it stays null until init has run once.
     */
    private static DatabaseOpenHelper helper;
    private static WidgetDaoMaster daoMaster;
    private static WidgetDaoSession daoSession;

    private DatabaseManager(Context context) {
        context.getApplicationContext();

        // The helper is built from the application context because it lives in a static field for
        // the whole process; an Activity context here would be held after the Activity ends.
        helper = new DatabaseOpenHelper(context.getApplicationContext(), "apwoerWidgets.db", null);
        // Building the master and session here opens the database as soon as init runs, not on the
        // first query.
        getDaoMaster(context.getApplicationContext());
        getDaoSession(context.getApplicationContext());
    }

    private static WidgetDaoMaster getDaoMaster(Context context) {
        if (daoMaster == null) {
            synchronized (DatabaseManager.class) {
                if (daoMaster == null) {
                    // getWritableDb may call init, which re-enters this method on the same thread;
                    // Java's synchronized is reentrant, so holding the class lock here does not
                    // deadlock.
                    daoMaster = new WidgetDaoMaster(getWritableDb(context));
                }
            }

        }
        return daoMaster;
    }

    /**
     * Unlike getDaoMaster there is no second null check inside the lock, so two threads racing
     * here can each create a session and the last one wins.
     */
    public static WidgetDaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            synchronized (DatabaseManager.class) {
                daoSession = getDaoMaster(context).newSession();
            }

        }
        return daoSession;
    }



    /**
     * The helper is only assigned inside the DatabaseManager constructor, so a null helper triggers
     * getInstance first; without it getWritableDatabase would throw on first use.
     */
    private static SQLiteDatabase getWritableDb(Context context) {
        if (helper == null) {
            init(context);
        }
        return helper.getWritableDatabase();
    }

    /**
     * Only the first call's context is used; later calls return the existing instance whatever
     * context they pass.
     */
    public static DatabaseManager init(Context context) {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager(context);
                }
            }
        }
        return instance;
    }



}
