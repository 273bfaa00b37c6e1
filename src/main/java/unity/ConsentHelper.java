/*
 * Runs the Google User Messaging Platform consent flow and starts ad initialization exactly once.
 * requestConsent asks for a consent-info update, shows the consent form if one is required, and
 * then calls SdkActivity.initAd. The success callback, the failure callback and an immediate check
 * for consent from an earlier session can each start initialization, and one shared AtomicBoolean
 * lets only the first of them run it. The result of the form step is stored in a static flag that
 * SdkActivity.canShowGDPR reports to Unity. showPrivacyOptionsForm shows the privacy options form
 * and reports whether it closed without an error.
 */
package unity;

import android.util.Log;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.atomic.AtomicBoolean;

public class ConsentHelper {

    private static final String LOG_TAG = "e";


    /**
     * getAndSet(true) returns the previous value, so only the first path to reach it sees false
     * and calls initAd; every later path skips it.
     */
    private static final AtomicBoolean adsInitialized = new AtomicBoolean(false);
    /**
     * Written only after the form step of a successful update and read by canShowGDPR; a failed
     * update leaves it at its previous value, false by default.
     */
    public static boolean privacyOptionsRequired = false;

    /**
     * When true, the request carries debug settings that register a hashed test device id.
     */
    public static boolean debugMode = false;

    public static void requestConsent(final SdkActivity sdkActivity) {
        final ConsentRequestParameters consentRequestParameters;
        if (debugMode) {
            final ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(sdkActivity)
                    .addTestDeviceHashedId("TEST-DEVICE-HASHED-ID")
                    .build();
            consentRequestParameters = new ConsentRequestParameters.Builder()
                    .setConsentDebugSettings(debugSettings)
                    .build();
        } else {
            consentRequestParameters = new ConsentRequestParameters.Builder().build();
        }

        final ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(sdkActivity);
        consentInformation.requestConsentInfoUpdate(
                sdkActivity,
                consentRequestParameters,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // The lambda runs whether or not a form was actually shown; formError is
                        // null when the step finished without an error.
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(sdkActivity, formError -> {
                            sdkActivity.LogEvent("ump_consent");
                            if (null != formError) {
                                sdkActivity.LogEvent("ump_show_fail");
                                Log.w(LOG_TAG, String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
                            }
                            // Read after the form step, so it reflects whatever choice the user
                            // just made.
                            privacyOptionsRequired = ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED == consentInformation.getPrivacyOptionsRequirementStatus();
                            if(privacyOptionsRequired) {
                                sdkActivity.LogEvent("ump_show");
                            }
                            if(!adsInitialized.getAndSet(true)) {
                                sdkActivity.initAd();
                            }
                        });
                    }
                },
                formError -> {
                    // LogEvent(String) adds the "solitaire_" prefix, so error code 2 is logged as
                    // "solitaire_ump_request_fail_2".
                    sdkActivity.LogEvent("ump_request_fail_" + formError.getErrorCode());
                    if(!adsInitialized.getAndSet(true)) {
                        sdkActivity.initAd();
                    }
                    Log.w(LOG_TAG, String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
                });

        // Check if you can initialize the Google Mobile Ads SDK in parallel
        // while checking for new consent information. Consent obtained in
        // the previous session can be used to request ads.
        if (consentInformation.canRequestAds() && !adsInitialized.getAndSet(true)) {
            sdkActivity.initAd();
        }
    }

    public static void showPrivacyOptionsForm(SdkActivity activity) {
        // The form is shown from a task posted to the UI thread rather than directly on the
        // calling thread.
        activity.runOnUiThread(() -> {
            UserMessagingPlatform.showPrivacyOptionsForm(
                activity,
                formError -> {
                    if (formError != null) {
                        Log.w(LOG_TAG, String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
                    }
                    // Passes true only when formError is null.
                    activity.onPrivacyOptionsFormShow(formError == null);
                }
            );
        });
    }
}
