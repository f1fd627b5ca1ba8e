/*
 * Base subscriber that passes each emitted value to onSuccess and splits failures: ApiException
 * goes to onApiError, anything else to onGenericError, both empty by default, then the stack trace
 * is printed.
 */
package com.pelnemex.api.http;

public abstract class ApiSubscriber<T> extends io.reactivex.subscribers.DisposableSubscriber<T> {

    public abstract void onSuccess(T t);

    public void onApiError(ApiException e) {

    }

    public void onGenericError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable t) {
        if (t instanceof ApiException) {
            onApiError((ApiException) t);
        } else {
            onGenericError(t);
        }
        t.printStackTrace();
    }

    @Override
    public void onNext(T result) {
        onSuccess(result);
    }
}
