// Stand-in for okhttputils' StringCallback: the body as a string.
package app.net.http.client.callback;

import common.net.okhttp.core.callback.ResponseCallback;
import okhttp3.Response;

public abstract class StringCallback extends ResponseCallback<String> {

    @Override
    public String parseResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
