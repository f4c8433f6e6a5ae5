// Stand-in for AppLovin MAX's ad (an ad service that can't be had here): what a load hands back.
package com.applovin.mediation;

/**
 * In this stub MaxAd is a class built from the given values, unlike AppLovin, where MaxAd is an
 * interface.
 */
public class MaxAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    private final String networkName;
    private final String placement;
    private final double revenue;

    public MaxAd(String adUnitId, MaxAdFormat format, String networkName, String placement, double revenue) {
        this.adUnitId = adUnitId;
        this.format = format;
        this.networkName = networkName;
        this.placement = placement;
        this.revenue = revenue;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public MaxAdFormat getFormat() {
        return format;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getPlacement() {
        return placement;
    }

    /** In USD. */
    public double getRevenue() {
        return revenue;
    }

    @Override
    public String toString() {
        return format.getDisplayName() + " ad " + adUnitId + " from " + networkName;
    }
}
