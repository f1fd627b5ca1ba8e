/*
 * The base module's startup hook. Pre-init only logs. Init sets up KLog, seeds the route tables
 * and then starts ARouter with its log and debug modes switched on.
 */
package com.pelnemex.baselib.init;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

import me.goldze.mvvmhabit.utils.KLog;

public class BaseModuleInit implements ModuleInit {

    @Override
    public boolean onPreInit(final Application application) {
        KLog.d("");
        return false;
    }

    @Override
    public boolean onInit(final Application application) {
        KLog.init(false);
        RouteTables.seed(application);
        ARouter.init(application);
        ARouter.openLog();
        ARouter.openDebug();
        KLog.d("");
        return false;
    }
}
