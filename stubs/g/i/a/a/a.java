// Stand-in for okhttputils' OkHttpUtils under its obfuscated name (g.i.a.a.a); the builders build
// on the same client as app.net.http.client.OkHttpFactory.
package g.i.a.a;

public class a {
    /** get() */
    public static g.i.a.a.b.a b() {
        return new g.i.a.a.b.a();
    }

    /** post() (form) */
    public static g.i.a.a.b.c g() {
        return new g.i.a.a.b.c();
    }

    /** postString() */
    public static g.i.a.a.b.e_2 h() {
        return new g.i.a.a.b.e_2();
    }

    /** put() */
    public static g.i.a.a.b.d i() {
        return new g.i.a.a.b.d("PUT");
    }
}
