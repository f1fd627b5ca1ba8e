/*
 * Runs in OkHttp's interceptor chain and passes each request and response through unchanged,
 * writing one debug line per completed call.
 */
package com.pelnemex.api.http;

import com.pelnemex.common.logger.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each content API request and its response code.
 */
public class RequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // Logged after proceed, so a call that fails with IOException writes no line; the body is
        // not read, which leaves it for the caller.
        Logger.d("RequestInterceptor", request.method() + " " + request.url() + " -> " + response.code());
        return response;
    }
}
