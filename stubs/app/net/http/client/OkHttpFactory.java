// Stand-in for okhttputils' OkHttpUtils, under the name the code imports (the app's fork adds
// OkHttpCustomUtil's header interceptor to its client).
package app.net.http.client;

import com.zhy.http.okhttp.custom.OkHttpCustomUtil;

import java.util.concurrent.TimeUnit;

import app.net.http.client.builder.ParamRequestBuilder;
import app.net.http.client.builder.PostFormBuilder;
import app.net.http.client.builder.PostRequestBuilder;
import app.net.http.client.builder.PutRequestBuilder;
import okhttp3.OkHttpClient;

public class OkHttpFactory {
    private static volatile OkHttpClient client;

    public static OkHttpClient getOkHttpClient() {
        if (client == null) {
            synchronized (OkHttpFactory.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .addInterceptor(OkHttpCustomUtil.headerInterceptor)
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return client;
    }

    public static ParamRequestBuilder get() {
        return new ParamRequestBuilder();
    }

    public static ParamRequestBuilder createGetRequest() {
        return new ParamRequestBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static PostFormBuilder postFiles() {
        return new PostFormBuilder();
    }

    public static PostRequestBuilder postString() {
        return new PostRequestBuilder();
    }

    public static PostRequestBuilder createPostRequest() {
        return new PostRequestBuilder();
    }

    public static PutRequestBuilder put() {
        return new PutRequestBuilder("PUT");
    }

    public static PutRequestBuilder createPutRequest() {
        return new PutRequestBuilder("PUT");
    }

    public static PutRequestBuilder delete() {
        return new PutRequestBuilder("DELETE");
    }
}
