// Stand-in for okhttputils' StringCallback (obfuscated): e = onResponse, d = onError,
// g = validateReponse.
package g.i.a.a.c;

import okhttp3.Call;
import okhttp3.Response;

public abstract class c extends a<String> {

    public boolean g(Response response, int id) {
        return response.isSuccessful();
    }

    @Override
    public boolean isValid(Response response, int id) {
        return g(response, id);
    }

    @Override
    public String parseResponse(Response response, int id) throws Exception {
        return response.body().string();
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        d(call, e, id);
    }

    @Override
    public void onSuccess(String response, int id) {
        e(response, id);
    }

    public abstract void d(Call call, Exception e, int id);

    public abstract void e(String response, int id);
}
