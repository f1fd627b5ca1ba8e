package com.pelnemex.baselib.init;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

import me.goldze.mvvmhabit.i.a;

public class BaseModuleInit implements ModuleInit {

    @Override
    public boolean onPreInit(final Application application) {
        a.a("");
        return false;
    }

    @Override
    public boolean onInit(final Application application) {
        a.c(false);
        RouteTables.seed(application);
        ARouter.init(application);
        ARouter.openLog();
        ARouter.openDebug();
        a.a("");
        return false;
    }
}
