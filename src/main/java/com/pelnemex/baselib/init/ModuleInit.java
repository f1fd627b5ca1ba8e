/*
 * Two-phase startup contract each module implements; GlobalApplication ignores both returned
 * booleans.
 */
package com.pelnemex.baselib.init;

import android.app.Application;

/**
 * module初始化接口
 */
public interface ModuleInit {

    boolean onPreInit(Application application);
    /**
     * 执行初始化
     */
    boolean onInit(Application application);
}
