/*
 * Loads one category's wallpapers a page at a time for a list screen. refreshWallpapers and
 * loadMore set loadState and the page number, then fetchWallpapers requests that page. Success
 * replaces wallpapers with the received items and moves loadState to a loaded or last-page code.
 * Failure moves it to a failed code and steps the page back. Every request's subscriber is kept
 * and disposed in onDestroy.
 */
package com.pelnemex.main.page.wallpaper;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import com.pelnemex.api.bean.Wallpaper;
import com.pelnemex.api.bean.WallpaperPage;
import com.pelnemex.api.http.ApiException;
import com.pelnemex.api.http.ApiSubscriber;
import com.pelnemex.api.http.HttpServiceProvider;
import com.pelnemex.api.http.ResponseTransformers;
import com.pelnemex.common.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * Paged list of wallpapers of one category, 20 per page. loadState codes: 0 refreshing, 3
 * loading more, 1/4 loaded with more pages, 7/6 last page reached, 2/5 failed. wallpapers holds
 * the last page received.
 */
public class WallpaperListViewModel extends BaseViewModel {
    /**
     * One entry per request made; all are disposed together in onDestroy.
     */
    private List<Disposable> disposables = new ArrayList<>();
    public ObservableArrayList<Wallpaper> wallpapers = new ObservableArrayList<>();
    public ObservableField<Integer> loadState = new ObservableField<>();
    /**
     * The 1-based page of the request in flight or of the last one loaded; loadMore raises it
     * before fetching, and onFailed lowers it again.
     */
    private int page = 1;

    public WallpaperListViewModel(@NonNull Application application) {
        super(application);
    }

    public void fetchWallpapers(long category) {
        ApiSubscriber<WallpaperPage> subscriber = new ApiSubscriber<WallpaperPage>() {
            @Override
            public void onApiError(ApiException e) {
                Logger.e("WallpaperListViewModel", "onApiException" + e.toString());
                onFailed();
            }

            @Override
            public void onGenericError(Throwable throwable) {
                Logger.e("WallpaperListViewModel", "onNetException" + throwable.toString());
                onFailed();
            }

            @Override
            public void onSuccess(WallpaperPage wallpaperPage) {
                // Replaces rather than appends, so observers receive only the new page and must
                // add it to what they already show.
                wallpapers.clear();
                wallpapers.addAll(wallpaperPage.getItems());
                // The new code depends on the mode set before the request. For example, a refresh
                // of page 1 with last_page 1 gives 7, load-more of page 2 of 5 gives 4, and of
                // page 5 of 5 gives 6.
                if (loadState.get() == 0) {
                    loadState.set(page >= wallpaperPage.getLast_page() ? 7 : 1);
                } else if (loadState.get() == 3) {
                    loadState.set(page >= wallpaperPage.getLast_page() ? 6 : 4);
                }
            }
        };
        // Requests 20 items of the current page for the "android" platform; extractPageData
        // unwraps the page object that the subscriber receives.
        HttpServiceProvider.getService()
                .getWallPapers(category, page, 20, "android")
                .compose(ResponseTransformers.applySchedulers())
                .compose(ResponseTransformers.<WallpaperPage>extractPageData())
                .subscribe(subscriber);
        disposables.add(subscriber);
    }

    private void onFailed() {
        if (loadState.get() == 0) {
            loadState.set(2);
        } else if (loadState.get() == 3) {
            loadState.set(5);
        }
        // Undoes loadMore's increment so the next load-more asks for the same page again; a failed
        // load of page 3 leaves page at 2. Page 1 is never lowered.
        if (page != 1) {
            page--;
        }
    }

    public void loadMore(long category) {
        // The mode must be set before fetching, because onSuccess and onFailed read it to choose
        // the next code.
        loadState.set(3);
        page++;
        fetchWallpapers(category);
    }

    public void refreshWallpapers(long category) {
        loadState.set(0);
        page = 1;
        fetchWallpapers(category);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (Disposable disposable : disposables) {
            disposable.dispose();
        }
    }
}
