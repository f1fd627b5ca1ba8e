// Stand-in for okhttputils' PostStringBuilder (obfuscated): e = content, d = build.
package g.i.a.a.b;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class e_2 extends b<e_2> {
    private String content;

    public e_2 e(String content) {
        this.content = content;
        return this;
    }

    public g.i.a.a.d.a d() {
        MediaType type = MediaType.parse("text/plain;charset=utf-8");
        return new g.i.a.a.d.a(request().post(RequestBody.create(type, content)).build());
    }
}
