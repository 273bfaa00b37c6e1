package com.applovin.mediation.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for AppLovin MAX (the ad service, not part of this project): a banner. It is empty
 * until a load succeeds, then shows as a plain solid bar.
 */
public class MaxAdView extends View {
    public static final int LOADED_COLOR = Color.rgb(255, 193, 7);

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
    }

    /**
     * Reports to no listener: offline the view just stays empty, while real MAX calls back on a
     * failed load.
     */
    public void loadAd() {
        MaxFullscreenAd.post(() -> {
            if (MaxFullscreenAd.isConnected(getContext())) setBackgroundColor(LOADED_COLOR);
        });
    }
}
