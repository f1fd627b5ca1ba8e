package com.pelnemex.api.http;

import com.pelnemex.api.bean.HttpResponse;
import com.pelnemex.api.bean.PageListResponse;
import com.pelnemex.api.bean.TemplatePage;
import com.pelnemex.api.bean.WallpaperPage;
import com.pelnemex.api.bean.WidgetCategory;
import com.pelnemex.api.bean.WidgetPage;
import com.pelnemex.api.bean.WidgetTutorial;

import java.util.List;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 接口文档
 */
public interface BaseHttpService {

    /**
     * 小组件模板
     */
    @GET("app/widget/new-templates")
    Flowable<PageListResponse<TemplatePage>> getWidgetTemplates(@Query("category") long category,
                                                                 @Query("page") int page,
                                                                 @Query("per_page") int pre_page,
                                                                 @Query("app") String app
    );

    /**
     * 小组件组件
     */
    @GET("app/widget/components")
    Flowable<PageListResponse<WidgetPage>> getComponents(@Query("category") long category,
                                                         @Query("page") int page,
                                                         @Query("per_page") int pre_page,
                                                         @Query("app") String app,
                                                         @Query("is_test") int isTest
    );

    /**
     * 小组件Tutorials
     */
    @GET("app/widget/tutorials")
    Flowable<HttpResponse<List<WidgetTutorial>>> getWidgetTutorials();

    /**
     * 小组件分类
     */
    @GET("app/widget/categories")
    Flowable<HttpResponse<List<WidgetCategory>>> getComponentsCategories(@Query("type")String type,
                                                                         @Query("language") String language,
                                                                         @Query("app") String app,
                                                                         @Query("is_test") int isTest
    );

    /**
     * 壁纸分类
     */
    @GET("app/widget/wallpaper/categories")
    Flowable<HttpResponse<List<WidgetCategory>>> getWallpaperCategories(@Query("language") String language,
                                                                        @Query("app_type") String app_type
    );

    /**
     * 壁纸
     */
    @GET("app/widget/wallpapers")
    Flowable<PageListResponse<WallpaperPage>> getWallPapers(@Query("category") long category,
                                                            @Query("page") int page,
                                                            @Query("per_page") int pre_page,
                                                            @Query("app_type") String app_type
    );
}
