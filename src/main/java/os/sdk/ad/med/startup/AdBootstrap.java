/*
 * Wires the ad layer to the game activity in one call. The activity becomes the loading window and
 * the rewarded and interstitial listener. A revenue listener is set that reports each paid ad as
 * an ad_revenue event. Both rewarded units and the interstitial unit are then registered, which
 * starts their loading. The banner unit id is stored for a later initBanner.
 */
package os.sdk.ad.med.startup;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import os.sdk.ad.med.ads.AdManager;
import os.sdk.ad.med.event.EventReporter;
import os.sdk.ad.med.listener.InterstitialListener;
import os.sdk.ad.med.listener.LoadingWindowListener;
import os.sdk.ad.med.listener.RewardVideoListener;
import os.sdk.ad.med.rewarded.RewardedAdManager;
import os.sdk.ad.med.util.ViewProvider;

/**
 * Hands the activity to the ad layer and registers the ad units, which start loading.
 */
public class AdBootstrap {
    private static final String REWARDED_AD_UNIT_ID = "YOUR_REWARDED_AD_UNIT_ID";
    private static final String REWARDED_SECOND_AD_UNIT_ID = "YOUR_SECOND_REWARDED_AD_UNIT_ID";
    private static final String BANNER_AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
    private static final String INTERSTITIAL_AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    /**
     * The activity must implement LoadingWindowListener, RewardVideoListener and
     * InterstitialListener.
     */
    public static void init(Activity activity) {
        // These casts throw ClassCastException for an activity that lacks the interface; the first
        // one comes before anything is set up.
        ViewProvider.setLoadingView((LoadingWindowListener) activity);
        // The activity becomes the context AdManager keeps, unless an earlier getInstance call
        // already created it.
        AdManager adManager = AdManager.getInstance(activity);
        adManager.rewardVideoListener = (RewardVideoListener) activity;
        adManager.interstitialListener = (InterstitialListener) activity;
        adManager.revenueListener = ad -> {
            Map<String, String> values = new HashMap<>();
            values.put("ad_id", ad.getAdUnitId());
            values.put("ad_source", ad.getNetworkName());
            // The revenue is sent as its string form, so 0.5 becomes "0.5".
            values.put("revenue", String.valueOf(ad.getRevenue()));
            values.put("precision", ad.getRevenuePrecision());
            EventReporter.getInstance().trackEvent("ad_revenue", values);
        };
        RewardedAdManager rewardedAdManager = RewardedAdManager.getInstance(activity);
        rewardedAdManager.registerAdUnit(REWARDED_AD_UNIT_ID, true);
        rewardedAdManager.registerAdUnit(REWARDED_SECOND_AD_UNIT_ID, false);
        // Only stored here; initBanner reads this id when it creates and loads the banner view.
        adManager.bannerAdUnitId = BANNER_AD_UNIT_ID;
        adManager.registerInterstitialAdUnit(INTERSTITIAL_AD_UNIT_ID);
    }
}
