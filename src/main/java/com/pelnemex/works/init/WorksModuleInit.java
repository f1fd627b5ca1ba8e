/*
 * Module init hook that does no setup in either phase, logging one empty debug line in onInit and
 * returning false from both.
 */
package com.pelnemex.works.init;

import android.app.Application;

import com.pelnemex.baselib.init.ModuleInit;

public class WorksModuleInit implements ModuleInit {

	@Override
	public boolean onPreInit(Application application) {
		return false;
	}

	@Override
	public boolean onInit(Application application) {
		me.goldze.mvvmhabit.utils.KLog.d(""	);
		return false;
	}
}
