package com.applovin.mediation;

/**
 * Stand-in for AppLovin MAX (the ad service, not part of this project): paid revenue callback.
 */
public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
