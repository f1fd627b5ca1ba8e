// Stand-in for Twitter Kit's com.twitter.sdk.android.core.identity.TwitterAuthClient (twitter-core,
// not served). There is no Twitter app or web sign-in here, so authorize answers as when the user
// cancels, unless a test's own call or the start command's signin:twitter=NAME step hands it a session
// with setSession.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {
    private static TwitterSession session;

    /** Test hook: the session the sign-in would return. */
    public static void setSession(TwitterSession s) {
        session = s;
    }

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        TwitterSession s = session;
        session = null;
        if (s == null) {
            callback.failure(new TwitterException("Authorization failed, request was canceled."));
        } else {
            callback.success(new Result<>(s));
        }
    }

    /**
     * Does nothing here, since authorize answers at once.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
