/*
 * Fetches one category's widgets from the server, 20 per page, one page at a time. refreshWidgets
 * resets to page 1 with state 0, and loadMore advances the page with state 3. The callbacks map
 * each start state to a result state. From 0, success gives 7 on the last page or 1 otherwise, and
 * an error gives 2. From 3, success gives 6 or 4, and an error gives 5. A failed request moves
 * page back by one.
 */
package com.pelnemex.widgets.page.widget;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import com.pelnemex.api.bean.WidgetNew;
import com.pelnemex.api.bean.WidgetPage;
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

public class WidgetListViewModel extends BaseViewModel {
    private List<Disposable> disposables = new ArrayList<>();
    public ObservableArrayList<WidgetNew> widgets = new ObservableArrayList<>();
    /**
     * refreshWidgets and loadMore set this before each fetch, and every callback reads it.
     */
    public ObservableField<Integer> loadState = new ObservableField<>();
    /**
     * 1-based page number sent with each request.
     */
    private int page = 1;

    public WidgetListViewModel(@NonNull Application application) {
        super(application);
    }

    public void fetchWidgets(long tab) {
        Logger.d("WidgetListViewModel", "fetchWidgetTemplate:" + tab);
        Flowable observable = HttpServiceProvider.getService()
                .getComponents(tab, page, 20, "android", 0)
                .compose(ResponseTransformers.applySchedulers())
                .compose(ResponseTransformers.extractPageData());

        ApiSubscriber<WidgetPage> subscriber = new ApiSubscriber<WidgetPage>() {
            @Override
            public void onApiError(ApiException e) {
                Logger.e("WidgetListViewModel", "onApiException" + e.toString());
                if (loadState.get() == 0) {
                    loadState.set(2);
                } else if (loadState.get() == 3) {
                    loadState.set(5);
                }

                // The rollback makes the next loadMore retry the same page; for example, if page 3
                // fails, page returns to 2 and the next loadMore asks for 3 again.
                if (page != 1) {
                    page--;
                }
            }

            @Override
            public void onGenericError(Throwable throwable) {
                Logger.e("WidgetListViewModel", "onNetException" + throwable.toString());
                if (loadState.get() == 0) {
                    loadState.set(2);
                } else if (loadState.get() == 3) {
                    loadState.set(5);
                }

                if (page != 1) {
                    page--;
                }
            }

            @Override
            public void onSuccess(WidgetPage widgetPage) {
                // The list is replaced with this page's items, not appended to.
                widgets.clear();
                widgets.addAll(widgetPage.getItems());
                for (WidgetNew widget : widgets) {
                    // Every item is marked with data id -1 and size 2, a value that
                    // ElectricityEditViewModel's size switches send to the small-file branch.
                    widget.setDataId(-1L);
                    widget.setWidgetSize(2);
                    Logger.d("WidgetListViewModel", "onSuccess:" + widget.toString());
                }
                if (loadState.get() == 0) {
                    // For example, page 3 with last_page 3 gives state 7.
                    if (page == widgetPage.getLast_page()) {
                        loadState.set(7);
                    } else {
                        loadState.set(1);
                    }
                } else if (loadState.get() == 3) {
                    if (page == widgetPage.getLast_page()) {
                        loadState.set(6);
                    } else {
                        loadState.set(4);
                    }
                }
            }
        };
        observable.subscribe(subscriber);
        // Kept so that onDestroy can dispose every outstanding request.
        disposables.add(subscriber);
    }

    public void loadMore(long tab) {
        //设置加载更多状态
        loadState.set(3);
        page++;
        //筛选进行网络请求
        fetchWidgets(tab);
    }

    public void refreshWidgets(long tab) {
        //设置下拉刷新状态
        loadState.set(0);
        page = 1;
        //筛选进行网络请求
        fetchWidgets(tab);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        for (Disposable disposable : disposables) {
            disposable.dispose();
        }
    }
}
