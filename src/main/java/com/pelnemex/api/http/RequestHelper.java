package com.pelnemex.api.http;

public class RequestHelper {

    /**
     * Builds a request for the given url and hands the callback to the built call.
     */
    public static void sendRequest(String url, app.net.http.client.callback.FileCallback callback) {
        g.i.a.a.b.b builder = g.i.a.a.a.b();
        builder.c(url);
        ((g.i.a.a.b.a) builder).f().c(callback);
    }
}
