/*
 * Start-up hooks for the mine module: onPreInit only writes an empty debug log line, and both
 * hooks return false.
 */
package com.pelnemex.mine.init;

import android.app.Application;

import com.pelnemex.baselib.init.ModuleInit;

public class MineModuleInit implements ModuleInit {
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
