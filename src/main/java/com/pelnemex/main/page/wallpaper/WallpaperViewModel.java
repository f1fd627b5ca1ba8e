/*
 * Fetches the wallpaper category list and exposes it to WallpaperFragment. On success,
 * loadCategories replaces categories and then posts false to errorLiveData and 1 to stateLiveData.
 * Any failure posts true and 2 and leaves the old categories in place. onResume starts a load only
 * while the list is empty; pull-to-refresh and the retry button call loadCategories directly.
 */
package com.pelnemex.main.page.wallpaper;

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

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * Loads the wallpaper categories shown as wallpaper sub-tabs and reports load state: 1 on success,
 * 2 on any error.
 */
public class WallpaperViewModel extends BaseViewModel {

    private List<Disposable> disposables = new ArrayList<>();
    /**
     * Observed by WallpaperFragment through a list callback; the order of its items decides which
     * tab gets the static list page.
     */
    public ObservableArrayList<WidgetCategory> categories = new ObservableArrayList<>();
    private final MutableLiveData<Boolean> errorLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> stateLiveData = new MutableLiveData<>();

    public WallpaperViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadCategories() {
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
            public void onSuccess(List<WidgetCategory> wallpaperCategories) {
                // Categories are filled before the live data fire, so the tabs are rebuilt before
                // the fragment makes the pager visible again.
                categories.clear();
                categories.addAll(wallpaperCategories);
                errorLiveData.setValue(false);
                stateLiveData.setValue(1);
            }
        };
        // Requests categories for the "zh-CN" locale and the "android" platform; extractItems
        // yields the item list.
        HttpServiceProvider.getService().getWallpaperCategories("zh-CN", "android")
                .compose(ResponseTransformers.applySchedulers())
                .compose(ResponseTransformers.extractItems())
                .subscribe(apiSubscriber);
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
        super.onResume();
        // Once a load has succeeded, resuming does not reload. After a failure the list is still
        // empty, so each resume retries.
        if (categories.size() == 0) {
            loadCategories();
        }
    }
}
