package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

/**
 * Stand-in for AppLovin MAX (the ad service, not part of this project): what its full-screen ads
 * share. There is one house network, at a fixed price. Loads answer on the main looper: without a
 * network they fail with -1009, else the ad is ready. Showing it displays it, pays its revenue,
 * lets the subclass reward the user, then hides it.
 */
abstract class MaxFullscreenAd {
    static final String NETWORK_NAME = "House";
    /**
     * Every ad here pays this fixed revenue from one network, while real MAX reports each ad's
     * own.
     */
    static final double REVENUE = 0.01;
    final String adUnitId;
    final Activity activity;
    MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loadedAd;

    MaxFullscreenAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    static boolean isConnected(Context context) {
        NetworkInfo info = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public boolean isReady() {
        return loadedAd != null;
    }

    public void loadAd() {
        post(() -> {
            if (!isConnected(activity)) {
                listener.onAdLoadFailed(adUnitId, new MaxError(-1009, "No network"));
                return;
            }
            loadedAd = new MaxAd(adUnitId, NETWORK_NAME, REVENUE);
            listener.onAdLoaded(loadedAd);
        });
    }

    public void showAd() {
        final MaxAd ad = loadedAd;
        if (ad == null) return;
        loadedAd = null;
        // Display, payment and close all happen in one posted task here, while a real ad stays up
        // until the user closes it.
        post(() -> {
            listener.onAdDisplayed(ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
            watched(ad);
            listener.onAdHidden(ad);
        });
    }

    /** Runs between display and close. */
    void watched(MaxAd ad) {
    }
}
