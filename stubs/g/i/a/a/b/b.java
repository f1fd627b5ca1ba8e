// Stand-in for okhttputils' OkHttpRequestBuilder (obfuscated): c = url, b = headers, a = addHeader.
package g.i.a.a.b;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;

@SuppressWarnings("unchecked")
public abstract class b<T extends b<T>> {
    protected String url;
    protected Map<String, String> headers = new LinkedHashMap<>();

    public T c(String url) {
        this.url = url;
        return (T) this;
    }

    public T b(Map<String, String> headers) {
        if (headers != null) this.headers.putAll(headers);
        return (T) this;
    }

    public T a(String key, String value) {
        headers.put(key, value);
        return (T) this;
    }

    protected Request.Builder request() {
        Headers.Builder hb = new Headers.Builder();
        for (Map.Entry<String, String> e : headers.entrySet()) hb.add(e.getKey(), e.getValue());
        return new Request.Builder().url(url).headers(hb.build());
    }
}
