/*
 * View model for the widget edit page, adding nothing beyond BaseViewModel.
 */
package com.pelnemex.widgets.page.edit;

import android.app.Application;

import androidx.annotation.NonNull;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class WidgetEditViewModel extends BaseViewModel {

    public WidgetEditViewModel(@NonNull Application application) {
        super(application);
    }


}
