/*
 * Module init hook: both steps return false, and onPreInit first writes one KLog debug line.
 */
package com.pelnemex.main.init;

import android.app.Application;

import com.pelnemex.baselib.init.ModuleInit;

public class MainModuleInit implements ModuleInit {
    @Override
    public boolean onPreInit(Application application) {
        me.goldze.mvvmhabit.utils.KLog.d("");
        return false;
    }

    @Override
    public boolean onInit(Application application) {
        return false;
    }
}
