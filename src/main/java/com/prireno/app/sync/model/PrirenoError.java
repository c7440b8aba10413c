/*
 * Carries the server's error message from the JSON "error" field, and the no-argument constructor
 * gives Gson a way to build it before filling the field.
 */
package com.prireno.app.sync.model;

import com.google.gson.annotations.SerializedName;

public class PrirenoError {
    @SerializedName("error")
    String mError;

    public PrirenoError() { }

    public PrirenoError(String error) {
        mError = error;
    }

    public String getError() {
        return mError;
    }
}
