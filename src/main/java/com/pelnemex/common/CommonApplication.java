/*
 * Process-wide holder for the Application and its context, reached through a lazily created
 * singleton. applicationOnCreate must run before init, because init hands the stored Application
 * to PreferenceUtil and AppConfig. The static getters return null until applicationOnCreate has
 * run.
 */
package com.pelnemex.common;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.pelnemex.common.business.api.AppConfig;
import com.pelnemex.common.storage.PreferenceUtil;

public class CommonApplication {
    protected static Context mContext;
    private static Application mApplication;

    public static Application getApplication() {
        return mApplication;
    }

    public static Context getContext() {
        return mContext;
    }

    public static CommonApplication getInstance() {
        return CommonApplication.Instance.INSTANCE;
    }

    public CommonApplication applicationOnCreate(Application application) {
        mContext = application.getApplicationContext();
        mApplication = application;
        return this;
    }

    public CommonApplication init() {
        PreferenceUtil.getInstance().attachContext(mApplication);

        //初始化基础组件信息
        initBaseData();

        Log.d("CommonApplication", "init over!");
        return this;
    }

    private void initBaseData() {
        //初始化API
        AppConfig.init(mApplication);
    }

    /**
     * Holder-class idiom: INSTANCE is created on the first getInstance call, and class
     * initialization makes that thread-safe.
     */
    private static class Instance {
        public static final CommonApplication INSTANCE = new CommonApplication();
    }
}
