/*
 * Holds the client and server IP addresses from the system endpoint as JSON client_ip and
 * server_ip. It inherits the "error" field from PrirenoError, so an error message in the same
 * response is kept as well.
 */
package com.prireno.app.sync.model;

import com.google.gson.annotations.SerializedName;

public class SystemIPs extends PrirenoError {
    @SerializedName("client_ip")
    private String clientIp;
    @SerializedName("server_ip")
    private String serverIp;

    public SystemIPs(String clientIp,
                     String serverIp) {
        this.clientIp = clientIp;
        this.serverIp = serverIp;
    }

    public String getClientIp() {
        return clientIp;
    }

    public String getServerIp() {
        return serverIp;
    }
}
