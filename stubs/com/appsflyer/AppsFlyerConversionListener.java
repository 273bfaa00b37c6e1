package com.appsflyer;

import java.util.Map;

/**
 * Stand-in for AppsFlyer (the attribution service, not part of this project): answers to start.
 */
public interface AppsFlyerConversionListener {
    /**
     * Real AppsFlyer's listener also has app-open attribution callbacks.
     */
    void onConversionDataSuccess(Map<String, Object> conversionData);
    void onConversionDataFail(String error);
}
