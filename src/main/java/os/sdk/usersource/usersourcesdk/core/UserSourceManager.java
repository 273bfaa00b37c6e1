/*
 * Starts AppsFlyer with a conversion listener and turns its result into one yes-or-no answer for
 * the callback. It also logs luck_balance and af_status_returned events, each stamped with the
 * version code set beforehand, and works out the country code. init must run first, because it
 * stores the application that logEvent and getCountry use.
 */
package os.sdk.usersource.usersourcesdk.core;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import os.sdk.usersource.usersourcesdk.util.DebugLog;

/**
 * Tells where the user came from, through the attribution SDK: a non-organic user (one who came
 * from an ad) is safe.
 */
public class UserSourceManager {
    private static final String TAG = "UserSourceManager";
    private static UserSourceManager instance;
    private Application application;
    private String versionCode = "";

    public static synchronized UserSourceManager getInstance() {
        if (instance == null) {
            instance = new UserSourceManager();
        }
        return instance;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * Starts the attribution SDK with appKey as its dev key. The callback answers once, from the
     * conversion data; a failed conversion answers not safe.
     */
    public void init(Application application, String appKey, String appName, boolean debug, final UserSourceCallback callback) {
        this.application = application;
        // The flag is static, so it turns DebugLog on or off for the whole usersource layer.
        DebugLog.debug = debug;
        DebugLog.log(TAG, "init " + appName);
        AppsFlyerLib.getInstance().init(appKey, new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                Object status = conversionData.get("af_status");
                DebugLog.log(TAG, "af_status: " + status);
                // Only the exact text Non-organic counts as safe; a missing af_status, Organic, or
                // any other value answers false.
                callback.onAfStatus("Non-organic".equals(status));
            }

            @Override
            public void onConversionDataFail(String error) {
                DebugLog.log(TAG, "conversion failed: " + error);
                callback.onAfStatus(false);
            }
        }, application);
        // start follows init, which has already set the dev key and the listener.
        AppsFlyerLib.getInstance().start(application);
    }

    public void trackLuckBalance(int level, float gold) {
        Map<String, Object> values = new HashMap<>();
        values.put("level", level);
        // The values go in as Integer and Float, so the event shows, for example, level 3 and gold
        // 12.5.
        values.put("gold", gold);
        logEvent("luck_balance", values);
    }

    public void onAfStatusReturned() {
        logEvent("af_status_returned", new HashMap<>());
    }

    private void logEvent(String name, Map<String, Object> values) {
        // Puts version_code into the caller's map itself, replacing any value there; both callers
        // pass a fresh map.
        values.put("version_code", versionCode);
        AppsFlyerLib.getInstance().logEvent(application, name, values);
    }

    /**
     * The SIM's country where there is one, else the locale's, in upper case.
     */
    public String getCountry() {
        TelephonyManager telephonyManager = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
        // With no telephony service or an empty SIM code, the default locale's country is used
        // instead; a SIM code of fr gives FR.
        String country = telephonyManager == null ? null : telephonyManager.getSimCountryIso();
        if (country == null || country.isEmpty()) {
            country = Locale.getDefault().getCountry();
        }
        // Locale.ROOT keeps the upper-casing the same whatever the device locale.
        return country.toUpperCase(Locale.ROOT);
    }
}
