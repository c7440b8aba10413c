package com.prireno.app.utils;

import android.app.Application;

/**
 * The application, reachable from code that has no Context of its own.
 */
public class PrirenoApp extends Application {
    private static PrirenoApp sInstance;

    public static PrirenoApp getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }
}
