// Stand-in for okhttputils' OkHttpRequestBuilder (url, headers, build) under the names the code uses.
package app.net.http.client.builder;

import java.util.LinkedHashMap;
import java.util.Map;

import app.net.http.client.request.RequestCall;
import okhttp3.Headers;
import okhttp3.Request;

@SuppressWarnings("unchecked")
public abstract class RequestBuilder<T extends RequestBuilder<T>> {
    protected String url;
    protected Map<String, String> headers = new LinkedHashMap<>();
    protected int id;

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T headers(Map<String, String> headers) {
        if (headers != null) this.headers.putAll(headers);
        return (T) this;
    }

    public T addHeader(String key, String value) {
        headers.put(key, value);
        return (T) this;
    }

    public T id(int id) {
        this.id = id;
        return (T) this;
    }

    protected Request.Builder requestBuilder() {
        Headers.Builder hb = new Headers.Builder();
        for (Map.Entry<String, String> e : headers.entrySet()) hb.add(e.getKey(), e.getValue());
        return new Request.Builder().url(url).headers(hb.build());
    }

    public abstract RequestCall build();
}
