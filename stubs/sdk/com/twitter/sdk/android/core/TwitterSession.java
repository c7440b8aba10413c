// Stand-in for the Twitter SDK (a sign-in service, not rebuilt here): only what the app calls.
package com.twitter.sdk.android.core;

public class TwitterSession {
    private final long userId;

    public TwitterSession(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
