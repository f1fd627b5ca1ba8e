// Stand-in for okhttputils' RequestCall: execute() runs the request on the calling thread, enqueue()
// on OkHttp's pool with the result delivered through the callback on the main thread.
package app.net.http.client.request;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import app.net.http.client.OkHttpFactory;
import common.net.okhttp.core.callback.ResponseCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private static Handler mainHandler;
    private final Request request;
    private final int id;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public Request getRequest() {
        return request;
    }

    public Response execute() throws IOException {
        return OkHttpFactory.getOkHttpClient().newCall(request).execute();
    }

    public <T> void enqueue(final ResponseCallback<T> callback) {
        OkHttpFactory.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        deliverError(callback, call, new IOException("Canceled!"));
                        return;
                    }
                    if (!callback.isValid(response, id)) {
                        deliverError(callback, call, new IOException("request failed , reponse's code is : " + response.code()));
                        return;
                    }
                    final T result = callback.parseResponse(response, id);
                    post(() -> callback.onSuccess(result, id));
                } catch (Exception e) {
                    deliverError(callback, call, e);
                } finally {
                    if (response.body() != null) response.body().close();
                }
            }
        });
    }

    private <T> void deliverError(final ResponseCallback<T> callback, final Call call, final Exception e) {
        post(() -> callback.onError(call, e, id));
    }

    private static synchronized void post(Runnable r) {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(r);
    }
}
