package com.prireno.app.sync.client;

import android.content.Context;
import android.util.Base64;

import com.prireno.app.R;
import com.prireno.app.sync.ApiService;
import com.prireno.app.utils.PrirenoApp;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

/**
 * Holds the one ApiService the app talks through. Each set-up builds it anew: with the API key on
 * every request, with the email and password of a log-in, or with nothing for a social log-in.
 */
public class RestClient {
    public static final String API_KEY_HEADER = "X-Api-Key";

    private static RestClient sInstance;

    private ApiService mApiService;

    public static RestClient getInstance() {
        if (sInstance == null) {
            sInstance = new RestClient();
        }
        return sInstance;
    }

    public void setRestClient(Context context, final String token) {
        build(context, new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                request.addHeader(API_KEY_HEADER, token);
            }
        });
    }

    public void setRestClientEmailLogin(String user, String password) {
        final String credentials = Base64.encodeToString((user + ":" + password).getBytes(),
                Base64.NO_WRAP);
        build(PrirenoApp.getInstance(), new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                request.addHeader("Authorization", "Basic " + credentials);
            }
        });
    }

    public void setRestClientSocialLogin() {
        build(PrirenoApp.getInstance(), RequestInterceptor.NONE);
    }

    public ApiService getApiService() {
        return mApiService;
    }

    /**
     * LogLevel.FULL makes Retrofit keep each body as a TypedByteArray, which SettingsFragment
     * reads raw.
     */
    private void build(Context context, RequestInterceptor interceptor) {
        mApiService = new RestAdapter.Builder()
                .setEndpoint(context.getString(R.string.api_url))
                .setRequestInterceptor(interceptor)
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build()
                .create(ApiService.class);
    }
}
