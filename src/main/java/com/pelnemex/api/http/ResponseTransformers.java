/*
 * Reusable RxJava pieces for the request pipeline: a scheduler transformer that runs upstream work
 * on the io pool and delivers on the Android main thread, and two transformers that unwrap the
 * paged and the plain response envelopes. Both unwrappers flatMap each envelope into either a
 * one-item stream from justData or an error holding an ApiException with the status and message.
 * ApiSubscriber then routes that error to onApiError.
 */
package com.pelnemex.api.http;

import com.pelnemex.api.bean.HttpResponse;
import com.pelnemex.api.bean.PageListResponse;
import com.pelnemex.common.logger.Logger;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableTransformer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.reactivestreams.Publisher;

public class ResponseTransformers {

    /**
     * Applies the two schedulers to the upstream: subscribeOn sets where the work runs and observeOn sets where
     * results are delivered.
     */
    public static <T> FlowableTransformer<T, T> applySchedulers() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Return a Flowable stream of input data
     *
     * @param data AnyType
     * @return A Flowable
     */
    public static <T> Flowable<T> justData(final T data) {
        // Emits exactly the given value once and then completes; BUFFER holds the value until the
        // subscriber requests it, and any exception thrown while emitting is turned into onError.
        return Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(FlowableEmitter<T> emitter) throws Exception {
                try {
                    emitter.onNext(data);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Unwraps a paged envelope: status 200 yields its data object as a single item, and any other
     * status ends the stream with an error.
     */
    public static <T> FlowableTransformer<PageListResponse<T>, T> extractPageData() {
        return new FlowableTransformer<PageListResponse<T>, T>() {
            @Override
            public Publisher<T> apply(Flowable<PageListResponse<T>> upstream) {
                return upstream.flatMap(new Function<PageListResponse<T>, Flowable<T>>() {
                    @Override
                    public Flowable<T> apply(PageListResponse<T> response) {
                        // Only 200 counts as success; for example status 404 with a null message
                        // is logged as "404, " and fails with ApiException(404, "").
                        if (response.getStatus() == 200) {
                            return justData(response.getData());
                        } else {
                            Logger.e("httpError", response.getStatus() +", " + (response.getMessage() == null ? "" : response.getMessage()));
                            return Flowable.error(new ApiException(response.getStatus(),response.getMessage() != null? response.getMessage() : ""));
                        }
                    }
                });
            }
        };
    }


    /**
     * Transforms the backends HttpResponse into a stream of type T
     *
     * @param <T> type of the response
     * @return Transformer to apply to a Flowable
     */
    public static <T> FlowableTransformer<HttpResponse<T>, T> extractItems() {
        return new FlowableTransformer<HttpResponse<T>, T>() {
            @Override
            public Publisher<T> apply(Flowable<HttpResponse<T>> upstream) {
                return upstream.flatMap(new Function<HttpResponse<T>, Flowable<T>>() {
                    @Override
                    public Flowable<T> apply(HttpResponse<T> T) {
                        if (T.getStatus() == 200) {
                            // Unlike extractPageData, this emits the items inside the data, not
                            // the data object itself.
                            return ResponseTransformers.justData(T.getData().getItems());
                        } else {
                            Logger.e("httpError", T.getStatus() +", " + (T.getMessage() == null ? "" : T.getMessage()));
                            // Same failure path as the paged variant, with a null message turned
                            // into an empty string.
                            return Flowable.error(new ApiException(T.getStatus(),T.getMessage() != null? T.getMessage() : ""));
                        }
                    }
                });
            }
        };
    }
}
