// Stand-in for okhttputils' Callback<T> (obfuscated); the same class as ResponseCallback.
package g.i.a.a.c;

import common.net.okhttp.core.callback.ResponseCallback;

public abstract class a<T> extends ResponseCallback<T> {
}
