package com.applovin.mediation;

/** Stand-in for AppLovin MAX's loaded ad (MAX is not served by a registry here). */
public interface MaxAd {
    String getAdUnitId();

    String getNetworkName();

    String getNetworkPlacement();

    double getRevenue();
}
