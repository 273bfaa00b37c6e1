/*
 * Sends named events with their values to AppsFlyer through one shared instance. logEvent carries
 * an optional single param, trackEvent adds the ad layer's version code, and trackAdLoad builds a
 * load event from type, reason and unit. All of them go through send, which first logs the event
 * when debug is on.
 */
package os.sdk.ad.med.event;

import android.content.Context;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

import os.sdk.ad.med.ads.AdManager;

/**
 * Sends the app's and the ad layer's events to the attribution SDK.
 */
public class EventReporter {
    private static final String TAG = "EventReporter";
    private static EventReporter instance;
    private Context context;
    private boolean debug;

    public static synchronized EventReporter getInstance() {
        if (instance == null) {
            instance = new EventReporter();
        }
        return instance;
    }

    public void init(Context context, boolean debug) {
        // Keeps the application context rather than the one passed in, so the reporter holds no
        // activity; init must run before send, which passes this context on.
        this.context = context.getApplicationContext();
        this.debug = debug;
    }

    /**
     * An empty param sends the event without values.
     */
    public void logEvent(String name, String param) {
        Map<String, Object> values = new HashMap<>();
        if (param != null && !param.isEmpty()) {
            values.put("param", param);
        }
        send(name, values);
    }

    /**
     * The ad layer's events, sent with its version code.
     */
    public void trackEvent(String name, Map<String, String> values) {
        // Copied into a new map, so the caller's map is not changed; any version_code key in it is
        // replaced by AdManager's.
        Map<String, Object> eventValues = new HashMap<>(values);
        eventValues.put("version_code", AdManager.versionCode);
        send(name, eventValues);
    }

    public void trackAdLoad(String adType, String reason, String adUnitId) {
        Map<String, String> values = new HashMap<>();
        values.put("_Ad_TYPE", adType);
        values.put("reason", reason);
        values.put("ad_id", adUnitId);
        trackEvent("ad_load", values);
    }

    private void send(String name, Map<String, Object> values) {
        if (debug) {
            Log.d(TAG, name + " " + values);
        }
        AppsFlyerLib.getInstance().logEvent(context, name, values);
    }
}
