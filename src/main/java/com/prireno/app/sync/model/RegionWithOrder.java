/*
 * Holds a service's region together with an integer order and sorts by that order alone,
 * ascending. Service and region play no part in the comparison, so two entries with equal order
 * compare as 0.
 */
package com.prireno.app.sync.model;

public class RegionWithOrder implements Comparable<RegionWithOrder> {
    private String service;
    private String region;
    private int order;

    public RegionWithOrder(String service, String region, int order) {
        this.service = service;
        this.region = region;
        this.order = order;
    }

    public String getService() {
        return service;
    }

    public String getRegion() {
        return region;
    }

    /**
     * region is the only field with a setter, so an entry can be re-pointed without changing its
     * sort position.
     */
    public void setRegion(String region) {
        this.region = region;
    }

    public int getOrder() {
        return order;
    }

    @Override
    public int compareTo(RegionWithOrder another) {
        int anotherOrder = another.getOrder();

        return order > anotherOrder ? 1 :
                 (order == anotherOrder ? 0 : -1);
    }
}
