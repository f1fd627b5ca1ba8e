// Stand-in for okhttputils' GetBuilder: params go into the query string.
package app.net.http.client.builder;

import java.util.LinkedHashMap;
import java.util.Map;

import app.net.http.client.request.RequestCall;
import okhttp3.HttpUrl;

public class ParamRequestBuilder extends RequestBuilder<ParamRequestBuilder> {
    protected Map<String, String> params = new LinkedHashMap<>();

    public ParamRequestBuilder params(Map<String, String> params) {
        if (params != null) this.params.putAll(params);
        return this;
    }

    public ParamRequestBuilder addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    @Override
    public RequestCall build() {
        HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) u.addQueryParameter(e.getKey(), e.getValue());
        return new RequestCall(requestBuilder().url(u.build()).get().build(), id);
    }
}
