// Stand-in for okhttputils' PostStringBuilder: a string body (default text/plain;charset=utf-8).
package app.net.http.client.builder;

import app.net.http.client.request.RequestCall;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostRequestBuilder extends RequestBuilder<PostRequestBuilder> {
    private String content;
    private MediaType mediaType = MediaType.parse("text/plain;charset=utf-8");

    public PostRequestBuilder content(String content) {
        this.content = content;
        return this;
    }

    public void setBody(String content) {
        this.content = content;
    }

    public PostRequestBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public RequestCall build() {
        // A null media type passes here; okhttputils' PostStringRequest throws
        // IllegalArgumentException for it.
        return new RequestCall(requestBuilder().post(RequestBody.create(mediaType, content)).build(), id);
    }
}
