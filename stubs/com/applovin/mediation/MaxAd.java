package com.applovin.mediation;

/**
 * Stand-in for AppLovin MAX (the ad service, not part of this project): one loaded ad.
 */
public class MaxAd {
    private final String adUnitId;
    private final String networkName;
    private final double revenue;

    public MaxAd(String adUnitId, String networkName, double revenue) {
        this.adUnitId = adUnitId;
        this.networkName = networkName;
        this.revenue = revenue;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getNetworkName() {
        return networkName;
    }

    public double getRevenue() {
        return revenue;
    }

    /**
     * Always "exact" here, while real MAX reports each ad's own precision.
     */
    public String getRevenuePrecision() {
        return "exact";
    }
}
