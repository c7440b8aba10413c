// Stand-in for the Twitter SDK (a sign-in service, not rebuilt here): only what the app calls.
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {
    public TwitterException(String message) {
        super(message);
    }
}
