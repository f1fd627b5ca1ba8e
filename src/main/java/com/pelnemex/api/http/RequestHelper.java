/*
 * Builds a request for the given url from the factory's builder and enqueues it, handing the
 * outcome to the file callback.
 */
package com.pelnemex.api.http;

public class RequestHelper {

    public static void sendRequest(String url, app.net.http.client.callback.FileCallback callback) {
        app.net.http.client.builder.ParamRequestBuilder builder = app.net.http.client.OkHttpFactory.get();
        builder.url(url);
        builder.build().enqueue(callback);
    }
}
