package com.applovin.mediation;

/**
 * Stand-in for AppLovin MAX (the ad service, not part of this project): rewarded ad callbacks.
 */
public interface MaxRewardedAdListener extends MaxAdListener {
    void onRewardedVideoStarted(MaxAd ad);
    void onRewardedVideoCompleted(MaxAd ad);
    void onUserRewarded(MaxAd ad, MaxReward reward);
}
