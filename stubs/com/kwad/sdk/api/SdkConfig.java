// Stand-in for the Kuaishou ad SDK's com.kwad.sdk.api.SdkConfig (called members only).
package com.kwad.sdk.api;

public class SdkConfig {
    String appId;

    public static class Builder {
        private final SdkConfig config = new SdkConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        /**
         * In this stub these options are dropped; the SDK keeps them in the built configuration.
         */
        public Builder appName(String appName) {
            return this;
        }

        public Builder nightThemeStyleAssetsFileName(String name) {
            return this;
        }

        public Builder showNotification(boolean show) {
            return this;
        }

        public SdkConfig build() {
            return config;
        }
    }
}
