/*
 * Holds one IP address as a Gson model, mapped to the JSON key "ip_address" for both reading and
 * writing.
 */
package com.prireno.app.sync.model;

import com.google.gson.annotations.SerializedName;

public class IpAddress {
    public IpAddress(String ipAddress){
        this.ipAddress = ipAddress;
    }
    @SerializedName("ip_address")
    private String ipAddress;

    public String getIpAddress() { return ipAddress; }
}
