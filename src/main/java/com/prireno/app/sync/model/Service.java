/*
 * Describes one service from the regions list: its key, display name, sort order and channel list,
 * with natural ordering by serviceOrder. The static helpers take a service key and decide how
 * RegionListParser names and keys that service's regions.
 */
package com.prireno.app.sync.model;

import java.util.ArrayList;

public class Service implements Comparable {
    private String name;
    private String serviceName;
    private int serviceOrder;
    private ArrayList<Channel> mChannelList;

    public Service(String name,
                   String serviceName,
                   int serviceOrder,
                   ArrayList<Channel> channelList) {

        this.name = name;
        this.serviceName = serviceName;
        this.serviceOrder = serviceOrder;
        this.mChannelList = channelList;
    }

    public String getName() {
        return name;
    }

    public String getServiceName() {
        return serviceName;
    }

    public int getServiceOrder() {
        return serviceOrder;
    }

    public ArrayList<Channel> getChannelList() {
        return mChannelList;
    }

    @Override
    public int compareTo(Object another) {
        if (!(another instanceof Service)) {
            throw new ClassCastException("A Service object expected.");
        }

        int anotherOrder = ((Service) another).getServiceOrder();

        return serviceOrder > anotherOrder ? 1 :
                (serviceOrder < anotherOrder ? -1 : 0);
    }

    /**
     * A switch on a String throws NullPointerException for a null key, and each helper matches
     * exact, case-sensitive keys only.
     */
    public static boolean useCountryName(String service) {
        switch (service) {
            case "brightcove":
            case "theplatform":
            case "performgroup":
                return true;
            default:
                return false;
        }
    }

    public static boolean useChannelName(String service) {
        switch (service) {
            case "netflix-subs":
                return true;
            default:
                return false;
        }
    }

    /**
     * A true result means an empty region key from the server stands for the off option.
     */
    public static boolean hasEmptyRegion(String service) {
        switch (service) {
            case "netflix":
                return true;
            default:
                return false;
        }
    }
}
