/*
 * Loads the widget categories for the "component" type in zh-CN for android and publishes them in
 * an observable list that WidgetFragment watches. onResume fetches when the list is empty or the
 * screen orientation changed since the last resume. Each subscription is kept and disposed in
 * onDestroy.
 */
package com.pelnemex.widgets.page.widget;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;

import com.pelnemex.api.bean.WidgetCategory;
import com.pelnemex.api.http.ApiException;
import com.pelnemex.api.http.ApiSubscriber;
import com.pelnemex.api.http.HttpServiceProvider;
import com.pelnemex.api.http.ResponseTransformers;
import com.pelnemex.common.logger.Logger;

import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class WidgetViewModel extends BaseViewModel {
    private List<Disposable> disposables = new ArrayList<>();
    public ObservableArrayList<WidgetCategory> categories = new ObservableArrayList<>();
    /**
     * Static, so the remembered orientation is shared by all instances and survives the view model
     * being recreated; it starts at 0.
     */
    private static int lastOrientation;

    public WidgetViewModel(@NonNull Application application) {
        super(application);
    }

    private void fetchCategories() {
        Logger.d("WidgetViewModel", "fetchWidgetCategory");
        Flowable observable = HttpServiceProvider.getService()
                .getComponentsCategories("component", "zh-CN", "android", 0)
                .compose(ResponseTransformers.applySchedulers())
                .compose(ResponseTransformers.extractItems());

        ApiSubscriber<List<WidgetCategory>> subscriber = new ApiSubscriber<List<WidgetCategory>>() {
            @Override
            public void onApiError(ApiException e) {
                // Errors are only logged, and categories keeps its previous content.
                Log.e("onApiException", e.toString());
            }

            @Override
            public void onGenericError(Throwable throwable) {
                Log.e("onNetException", throwable.toString());
            }

            @Override
            public void onSuccess(List<WidgetCategory> tabs) {
                // Clearing and then adding fires two change notifications, the first one with an
                // empty list.
                categories.clear();
                categories.addAll(tabs);
            }

        };
        observable.subscribe(subscriber);
        disposables.add(subscriber);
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
        super.onResume();
        // For example, rotating from portrait to landscape triggers a refetch even when the list
        // is already filled.
        if (categories.size() == 0 || (lastOrientation != getContext().getResources().getConfiguration().orientation)) {
            fetchCategories();
        }
        lastOrientation = getContext().getResources().getConfiguration().orientation;
    }
}
