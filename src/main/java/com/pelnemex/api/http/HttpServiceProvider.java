package com.pelnemex.api.http;

import android.text.TextUtils;

import com.pelnemex.common.business.cache.CommonTestConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 构建RxJava2Calladapter的Retrofit实例
 */

public class HttpServiceProvider {
    /**
     * Holds the one service proxy; it is assigned inside createService, so getService returns the
     * same instance after the first call.
     */
    private static BaseHttpService instance;
    private HttpServiceProvider() {
    }

    /**
     * Builds the client with the request interceptor and 8 second connect and read timeouts, then
     * a Retrofit instance for the base url (the test setting when present) with the Flowable call adapter and a converter.
     */
    private static BaseHttpService createService() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        //添加 RequestInterceptor
        httpClientBuilder.addInterceptor(new RequestInterceptor());
        // 构建OkHttpClient
        OkHttpClient client = httpClientBuilder
                .connectTimeout(8, TimeUnit.SECONDS)
                .readTimeout(8, TimeUnit.SECONDS)
                .build();

        String baseUrl = CommonTestConfig.urlPrefix().getContentUrl();
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = "https://api.service.example/";
        }
        // 构建Retrofit
        Retrofit.Builder builder = new Retrofit.Builder();
        Retrofit retrofit = builder
                .client(client)
                .baseUrl(baseUrl)
                // 添加 RxJava2CallAdapterFactory，从而将Repsonse转换为Flowable
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // 添加转换器，从而将数据转换为实体类
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return instance = retrofit.create(BaseHttpService.class);
    }


    /**
     * Double-checked creation under the class lock; the first caller gets the value that
     * createService returns and stores.
     */
    public static BaseHttpService getService() {
        if (instance == null) {
            synchronized (HttpServiceProvider.class) {
                if (instance == null) {
                    return createService();
                }
            }
        }
        return instance;
    }
}
