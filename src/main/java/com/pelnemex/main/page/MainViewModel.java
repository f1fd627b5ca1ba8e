/*
 * Empty ViewModel for the main activity. It passes the Application up to BaseViewModel and adds
 * nothing else.
 */
package com.pelnemex.main.page;

import android.app.Application;

import androidx.annotation.NonNull;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * <pre>
 *     desc   : 主页面的ViewModel
 * </pre>
 */
public class MainViewModel extends BaseViewModel {

    public MainViewModel(@NonNull Application application) {
        super(application);
    }
}
