// Stand-in for okhttputils' PostFormBuilder (obfuscated): f = params, d = build (url-encoded form).
package g.i.a.a.b;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;

public class c extends b<c> {
    private final Map<String, String> params = new LinkedHashMap<>();

    public c f(Map<String, String> params) {
        if (params != null) this.params.putAll(params);
        return this;
    }

    public g.i.a.a.d.a d() {
        FormBody.Builder fb = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) fb.add(e.getKey(), e.getValue());
        return new g.i.a.a.d.a(request().post(fb.build()).build());
    }
}
