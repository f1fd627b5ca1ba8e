// Stand-in for Twitter Kit's com.twitter.sdk.android.core.Twitter (twitter-core, not served).
package com.twitter.sdk.android.core;

public class Twitter {
    private static TwitterConfig config;

    public static void initialize(TwitterConfig twitterConfig) {
        config = twitterConfig;
    }

    public static boolean isInitialized() {
        return config != null;
    }
}
