/*
 * Only forwards the Application to BaseViewModel's constructor and declares no fields or methods
 * of its own.
 */
package com.pelnemex.main.page.home;

import android.app.Application;

import androidx.annotation.NonNull;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * The home page's ViewModel; the page keeps no state in it.
 */
public class HomeViewModel extends BaseViewModel {

    public HomeViewModel(@NonNull Application application) {
        super(application);
    }
}
