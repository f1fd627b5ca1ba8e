// Stand-in for okhttputils' GetBuilder (obfuscated): d = addParams (query), f = build.
package g.i.a.a.b;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;

public class a extends b<a> {
    private final Map<String, String> params = new LinkedHashMap<>();

    public a d(String key, String value) {
        params.put(key, value);
        return this;
    }

    public g.i.a.a.d.a f() {
        HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) u.addQueryParameter(e.getKey(), e.getValue());
        return new g.i.a.a.d.a(request().url(u.build()).get().build());
    }
}
