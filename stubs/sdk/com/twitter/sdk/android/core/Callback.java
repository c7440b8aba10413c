// Stand-in for the Twitter SDK (a sign-in service, not rebuilt here): only what the app calls.
package com.twitter.sdk.android.core;

public abstract class Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
