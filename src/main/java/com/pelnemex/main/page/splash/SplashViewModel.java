/*
 * Only forwards the Application to BaseViewModel's constructor and declares no fields or methods
 * of its own.
 */
package com.pelnemex.main.page.splash;

import android.app.Application;

import androidx.annotation.NonNull;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * The splash page's ViewModel; the page keeps no state in it.
 */
public class SplashViewModel extends BaseViewModel {

    public SplashViewModel(@NonNull Application application) {
        super(application);
    }
}
