/*
 * Adapts Retrofit's Callback so every failure reaches subclasses as a PrirenoError. failure tries
 * to convert the HTTP error body into one, and if there is no body or the conversion throws, it
 * builds one from the exception message before calling onFailure.
 */
package com.prireno.app.sync.callback;

import android.util.Log;

import com.prireno.app.sync.model.PrirenoError;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public abstract class PrirenoCallback<T> implements Callback<T> {

    /**
     * This is final so subclasses always get a non-null PrirenoError; they implement onFailure
     * instead.
     */
    @Override
    public final void failure(RetrofitError error) {
        PrirenoError prirenoError = null;
        if (error.getBody() != null) {
            try {
                // getBodyAs runs the adapter's converter over the error response, and a
                // RuntimeException from an unexpected body is logged and swallowed here.
                prirenoError = (PrirenoError) error.getBodyAs(PrirenoError.class);
            } catch (RuntimeException e) {
                Log.e(PrirenoCallback.class.getSimpleName(),
                        "Error while converting error body", e);
            }
        }

        if (prirenoError == null) {
            prirenoError = new PrirenoError(error.getMessage());
        }

        onFailure(prirenoError, error);
    }

    public abstract void success(T t, Response response);

    public abstract void onFailure(PrirenoError prirenoError, RetrofitError error);

}
