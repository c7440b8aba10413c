/*
 * Pairs a service key with its selected region code, exchanged as JSON under the keys "service"
 * and "region".
 */
package com.prireno.app.sync.model;

import com.google.gson.annotations.SerializedName;

public class Region {
    /**
     * RegionListParser uses this as the key for an empty region and moves it to the front of a
     * service's channel list.
     */
    public static final String OFF_REGION_KEY = "OFF";

    @SerializedName("service")
    private String service;
    @SerializedName("region")
    private String region;

    public Region(String service, String region) {
        this.service = service;
        this.region = region;
    }

    public String getService() {
        return service;
    }

    public String getRegion() {
        return region;
    }
}
