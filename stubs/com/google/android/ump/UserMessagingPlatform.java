package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for Google's User Messaging Platform (the consent service, not part of this project):
 * its forms. The consent form, where consent is required, is accepted by this stand-in's user;
 * it needs a network to load. The privacy options form fails while it is not required.
 */
public class UserMessagingPlatform {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    private static final ConsentInformation consentInformation = new ConsentInformation();

    public static ConsentInformation getConsentInformation(Context context) {
        return consentInformation;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, OnConsentFormDismissedListener listener) {
        ConsentInformation.post(() -> {
            FormError error = null;
            if (consentInformation.isConsentRequired() && !consentInformation.consentObtained) {
                if (ConsentInformation.isConnected(activity)) {
                    consentInformation.consentObtained = true;
                } else {
                    error = new FormError(FormError.INTERNET_ERROR, "No network to load the form");
                }
            }
            listener.onConsentFormDismissed(error);
        });
    }

    /**
     * Answers at once on the caller's thread and shows no form, while real UMP shows the form and
     * calls back when the user closes it.
     */
    public static void showPrivacyOptionsForm(Activity activity, OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(consentInformation.isConsentRequired()
                ? null : new FormError(FormError.INVALID_OPERATION, "Privacy options are not required"));
    }
}
