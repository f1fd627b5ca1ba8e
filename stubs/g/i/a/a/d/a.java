// Stand-in for okhttputils' RequestCall (obfuscated): b = execute(), c = execute(callback).
package g.i.a.a.d;

import java.io.IOException;

import app.net.http.client.request.RequestCall;
import common.net.okhttp.core.callback.ResponseCallback;
import okhttp3.Request;
import okhttp3.Response;

public class a extends RequestCall {
    public a(Request request) {
        super(request, 0);
    }

    public Response b() throws IOException {
        return execute();
    }

    public <T> void c(ResponseCallback<T> callback) {
        enqueue(callback);
    }
}
