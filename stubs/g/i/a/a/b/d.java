// Stand-in for okhttputils' OtherRequestBuilder (obfuscated): f = requestBody, d = build.
package g.i.a.a.b;

import okhttp3.RequestBody;

public class d extends b<d> {
    private final String method;
    private RequestBody body;

    public d(String method) {
        this.method = method;
    }

    public d f(RequestBody body) {
        this.body = body;
        return this;
    }

    public g.i.a.a.d.a d() {
        RequestBody b = body != null ? body : RequestBody.create(null, new byte[0]);
        return new g.i.a.a.d.a(request().method(method, b).build());
    }
}
