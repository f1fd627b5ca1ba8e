package com.pelnemex.works.init;

import android.app.Application;

import com.pelnemex.baselib.init.ModuleInit;

public class WorksModuleInit implements ModuleInit {

	@Override
	public boolean initEarly(Application application) {
		return false;
	}

	@Override
	public boolean initLate(Application application) {
		me.goldze.mvvmhabit.b.a.a(""	);
		return false;
	}
}
