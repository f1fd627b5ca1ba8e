// Stand-in for the Baidu mobads SDK's com.baidu.mobad.feeds.RequestParameters (called members only).
package com.baidu.mobad.feeds;

public class RequestParameters {
    int width;
    int height;

    public static class Builder {
        private final RequestParameters parameters = new RequestParameters();

        public Builder setWidth(int width) {
            parameters.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            parameters.height = height;
            return this;
        }

        public RequestParameters build() {
            return parameters;
        }
    }
}
