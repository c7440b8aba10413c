// Stand-in for the Twitter SDK (a sign-in service, not rebuilt here): only what the app calls.
// It authorizes nobody (the callback fails) until a test's or a run's own call to
// setStandInUserId names the user; then it makes that user's session the active one.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {
    private static Long sStandInUserId;

    public static void setStandInUserId(Long userId) {
        sStandInUserId = userId;
    }

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        if (sStandInUserId == null) {
            callback.failure(new TwitterException("Authorization failed"));
            return;
        }
        TwitterSession session = new TwitterSession(sStandInUserId);
        TwitterCore.getInstance().getSessionManager().setActiveSession(session);
        callback.success(new Result<>(session));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
