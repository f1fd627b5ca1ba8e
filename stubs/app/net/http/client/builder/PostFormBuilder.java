// Stand-in for okhttputils' PostFormBuilder: url-encoded form, or multipart when files are added.
package app.net.http.client.builder;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.net.http.client.request.RequestCall;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostFormBuilder extends RequestBuilder<PostFormBuilder> {
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<String[]> files = new ArrayList<>();

    public PostFormBuilder params(Map<String, String> params) {
        if (params != null) this.params.putAll(params);
        return this;
    }

    public PostFormBuilder addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostFormBuilder files(String key, List<String> filePaths) {
        if (filePaths != null) for (String p : filePaths) files.add(new String[]{key, p});
        return this;
    }

    @Override
    public RequestCall build() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder fb = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) fb.add(e.getKey(), e.getValue());
            body = fb.build();
        } else {
            MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) mb.addFormDataPart(e.getKey(), e.getValue());
            for (String[] f : files) {
                File file = new File(f[1]);
                // Every file part is sent as application/octet-stream in this stub, while
                // okhttputils' PostFormRequest guesses the type from the file name and only falls
                // back to that value.
                mb.addFormDataPart(f[0], file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
            body = mb.build();
        }
        return new RequestCall(requestBuilder().post(body).build(), id);
    }
}
