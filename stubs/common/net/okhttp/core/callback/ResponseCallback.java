// Stand-in for okhttputils (com.zhy:okhttputils 2.6.2, not served): its Callback<T>, under the name the
// code imports. parseResponse runs on the network thread; onSuccess/onError are delivered on the main
// thread, as okhttputils does.
package common.net.okhttp.core.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class ResponseCallback<T> {

    /** okhttputils validateReponse: a response that is not 2xx goes to onError unless overridden. */
    public boolean isValid(Response response, int id) {
        return response.isSuccessful();
    }

    public abstract T parseResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onSuccess(T response, int id);
}
