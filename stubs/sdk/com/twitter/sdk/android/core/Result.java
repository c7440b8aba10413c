// Stand-in for the Twitter SDK (a sign-in service, not rebuilt here): only what the app calls.
package com.twitter.sdk.android.core;

public class Result<T> {
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
