/*
 * Class names GlobalApplication instantiates by reflection; array order fixes the order of
 * onPreInit and onInit calls.
 */
package com.pelnemex.baselib.init;

/**
 * 各 Module 的初始化类名
 */

public class ModuleClassNames {
    public final static String[] classNames = new String[]{
            "com.pelnemex.baselib.init.BaseModuleInit",
            "com.pelnemex.main.init.MainModuleInit",
            "com.pelnemex.works.init.WorksModuleInit",
            "com.pelnemex.mine.init.MineModuleInit"
    };
}
