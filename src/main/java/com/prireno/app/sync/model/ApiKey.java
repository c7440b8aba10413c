package com.prireno.app.sync.model;

import com.google.gson.annotations.SerializedName;

/**
 * The key the auth endpoints hand out. An "error" field in the same response is read through
 * getError().
 */
public class ApiKey extends PrirenoError {
    @SerializedName("api_key")
    private String apiKey;

    public String getApiKey() {
        return apiKey;
    }
}
