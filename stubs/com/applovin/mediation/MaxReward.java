package com.applovin.mediation;

/**
 * Stand-in for AppLovin MAX (the ad service, not part of this project): the reward of a watched
 * rewarded ad.
 */
public class MaxReward {
}
