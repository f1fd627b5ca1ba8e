/*
 * Fetches pages of one category's templates and reports progress through loadState.
 * refreshTemplates and loadMore set the in-progress state and the page number before
 * fetchTemplates runs. The response handler reads that state to decide between refresh and
 * load-more results. templates holds only the most recently received page, so the observer decides
 * whether to replace or append. Each request's subscriber is kept so onDestroy can dispose it.
 */
package com.pelnemex.main.page.template.templatelist;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import com.pelnemex.api.bean.TemplatePage;
import com.pelnemex.api.bean.WidgetTemplate;
import com.pelnemex.api.http.ApiException;
import com.pelnemex.api.http.ApiSubscriber;
import com.pelnemex.api.http.HttpServiceProvider;
import com.pelnemex.api.http.ResponseTransformers;
import com.pelnemex.common.logger.Logger;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * Pages the templates of one category (tagId); loadState as in the widget list: 0 refreshing,
 * 1 first page, 2 refresh failed, 3 loading more, 4 page appended, 5 load-more failed,
 * 6 last page appended, 7 first page is the last.
 */
public class TemplateListViewModel extends BaseViewModel {

    /**
     * 1-based number of the page last requested; loadMore raises it before the request and
     * onFailed lowers it back.
     */
    private int page = 1;
    private List<Disposable> disposables = new ArrayList<>();
    public ObservableArrayList<WidgetTemplate> templates = new ObservableArrayList<>();
    public ObservableField<Integer> loadState = new ObservableField<>();

    public TemplateListViewModel(@NonNull Application application) {
        super(application);
    }

    public void fetchTemplates(long tagId) {
        Logger.d("TemplateListViewModel", "fetchTemplates:" + tagId);
        ApiSubscriber<TemplatePage> subscriber = new ApiSubscriber<TemplatePage>() {
            @Override
            public void onApiError(ApiException e) {
                Logger.e("TemplateListViewModel", "onApiException" + e.toString());
                onFailed();
            }

            @Override
            public void onGenericError(Throwable throwable) {
                Logger.e("TemplateListViewModel", "onNetException" + throwable.toString());
                onFailed();
            }

            @Override
            public void onSuccess(TemplatePage templatePage) {
                templates.clear();
                templates.addAll(templatePage.getItems());
                // For example, page 3 with last_page 3 gives last = true, so a load-more ends in
                // state 6 and a refresh in state 7.
                boolean last = page >= templatePage.getLast_page();
                // The state set before the request tells a refresh (0) from a load-more (3); in
                // any other state the result changes nothing.
                if (loadState.get() == 0) {
                    loadState.set(last ? 7 : 1);
                } else if (loadState.get() == 3) {
                    loadState.set(last ? 6 : 4);
                }
            }
        };
        // Asks for 20 items per page for the "android" platform.
        HttpServiceProvider.getService()
                .getWidgetTemplates(tagId, page, 20, "android")
                .compose(ResponseTransformers.applySchedulers())
                .compose(ResponseTransformers.<TemplatePage>extractPageData())
                .subscribe(subscriber);
        disposables.add(subscriber);
    }

    private void onFailed() {
        if (loadState.get() == 0) {
            loadState.set(2);
        } else if (loadState.get() == 3) {
            loadState.set(5);
        }
        // Stepping back lets the next loadMore retry the same page: a failed page 3 leaves page at
        // 2, and the next loadMore asks for 3 again; page 1 is never lowered.
        if (page != 1) {
            page--;
        }
    }

    public void loadMore(long tagId) {
        // The state is set before the page moves and the request starts, so the response handler
        // can read it.
        loadState.set(3);
        page++;
        fetchTemplates(tagId);
    }

    public void refreshTemplates(long tagId) {
        loadState.set(0);
        page = 1;
        fetchTemplates(tagId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (Disposable disposable : disposables) {
            disposable.dispose();
        }
    }
}
