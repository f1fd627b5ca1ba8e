// Stand-in for okhttputils' OtherRequestBuilder: PUT or DELETE with a string or a prepared body.
package app.net.http.client.builder;

import app.net.http.client.request.RequestCall;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PutRequestBuilder extends RequestBuilder<PutRequestBuilder> {
    private final String method;
    private RequestBody requestBody;

    public PutRequestBuilder(String method) {
        this.method = method;
    }

    public PutRequestBuilder requestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    public void setBody(String content) {
        this.requestBody = RequestBody.create(MediaType.parse("text/plain;charset=utf-8"), content);
    }

    @Override
    public RequestCall build() {
        RequestBody body = requestBody;
        // A PUT with no body gets an empty one here; okhttputils' OtherRequest rejects it with
        // IllegalArgumentException.
        if (body == null && "PUT".equals(method)) body = RequestBody.create(null, new byte[0]);
        return new RequestCall(requestBuilder().method(method, body).build(), id);
    }
}
