package com.appsflyer;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for AppsFlyer (the attribution service, not part of this project). start answers, on
 * the main looper, the install's conversion data: no ad click is recorded here, so af_status is
 * "Organic" unless a test sets other data; without a network the conversion fails. logEvent writes
 * the event to the log (tag "AppsFlyer").
 */
public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    private final Map<String, Object> conversionData = new HashMap<>();
    private AppsFlyerConversionListener listener;

    private AppsFlyerLib() {
        conversionData.put("af_status", "Organic");
    }

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    /** For tests: the attribution data the service holds for this install. */
    public void setConversionData(Map<String, Object> data) {
        conversionData.clear();
        conversionData.putAll(data);
    }

    /**
     * The dev key and context are ignored here, while real AppsFlyer needs the key for start to
     * reach its servers.
     */
    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.listener = listener;
        return this;
    }

    public void start(Context context) {
        new Handler(Looper.getMainLooper()).post(() -> {
            NetworkInfo info = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                listener.onConversionDataFail("No network");
            } else {
                listener.onConversionDataSuccess(new HashMap<>(conversionData));
            }
        });
    }

    /**
     * Only logs here, while real AppsFlyer sends the event to its servers.
     */
    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.i("AppsFlyer", eventName + " " + eventValues);
    }
}
