/*
 * Loads widget categories for the template page and publishes the result three ways: the
 * observable categories list, errorLiveData (true on failure, false on success) and stateLiveData
 * (1 on success, 2 on failure). loadCategories subscribes to the categories request and keeps each
 * subscriber so onDestroy can dispose of them. onResume starts a load when the list is empty or
 * the screen orientation has changed since the last resume.
 */
package com.pelnemex.main.page.template;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.MutableLiveData;

import com.pelnemex.api.bean.WidgetCategory;
import com.pelnemex.api.http.ApiException;
import com.pelnemex.api.http.ApiSubscriber;
import com.pelnemex.api.http.HttpServiceProvider;
import com.pelnemex.api.http.ResponseTransformers;
import com.pelnemex.common.logger.Logger;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class TemplateViewModel extends BaseViewModel {

    /**
     * Static, so it is shared by every instance and outlives any single view model; the comparison
     * in onResume uses the orientation seen at the last resume of any instance.
     */
    private static int lastOrientation;
    private List<Disposable> disposables = new ArrayList<>();
    public ObservableArrayList<WidgetCategory> categories = new ObservableArrayList<>();
    private final MutableLiveData<Boolean> errorLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> stateLiveData = new MutableLiveData<>();

    public TemplateViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadCategories() {
        // LiveData.setValue is valid only on the main thread, so these callbacks rely on the
        // delivery thread chosen by applySchedulers.
        ApiSubscriber<List<WidgetCategory>> apiSubscriber = new ApiSubscriber<List<WidgetCategory>>() {
            @Override
            public void onApiError(ApiException e) {
                errorLiveData.setValue(true);
                stateLiveData.setValue(2);
                Log.e("onApiException", e.toString());
            }

            @Override
            public void onGenericError(Throwable e) {
                errorLiveData.setValue(true);
                stateLiveData.setValue(2);
                Log.e("onNetException", e.toString());
            }

            @Override
            public void onSuccess(List<WidgetCategory> widgetCategories) {
                Log.e("onSuccess", widgetCategories.toString());
                // Clearing first makes each load replace the list rather than append to it.
                categories.clear();
                categories.addAll(widgetCategories);
                errorLiveData.setValue(false);
                stateLiveData.setValue(1);
            }
        };
        HttpServiceProvider.getService().getComponentsCategories(
                "image",
                "zh-CN",
                "android",
                0
        )
                .compose(ResponseTransformers.applySchedulers())
                .compose(ResponseTransformers.extractItems())
                .subscribe(apiSubscriber);
        // Every call adds one subscriber, so the list grows with each reload until onDestroy
        // disposes of them all.
        disposables.add(apiSubscriber);
    }

    public MutableLiveData<Integer> getStateLiveData() {
        return stateLiveData;
    }

    public MutableLiveData<Boolean> getErrorLiveData() {
        return errorLiveData;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (Disposable disposable : disposables) {
            disposable.dispose();
        }
    }

    @Override
    public void onResume() {
        Logger.d("TemplateViewModel", "onResume:" + categories.size());
        super.onResume();
        // For example, a last orientation of portrait (1) and a current one of landscape (2)
        // triggers a reload even though categories are already loaded.
        if (categories.size() == 0) {
            loadCategories();
        } else if (lastOrientation != getContext().getResources().getConfiguration().orientation) {
            loadCategories();
        }
        // Saved after the check so the next resume compares against this one.
        lastOrientation = getContext().getResources().getConfiguration().orientation;
    }
}
