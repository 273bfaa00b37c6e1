package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Google's User Messaging Platform (the consent service, not part of this project):
 * the device's consent state, kept for the process. Consent and privacy options are required
 * where the device's country is in the EEA or the UK; without a network the request fails.
 * Answers come on the main looper.
 */
public class ConsentInformation {
    public enum PrivacyOptionsRequirementStatus { UNKNOWN, REQUIRED, NOT_REQUIRED }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    private static final Set<String> EEA_AND_UK = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT",
            "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO",
            "GB"));
    /**
     * Kept in memory only here, while real UMP stores consent on the device, so it outlives the
     * process.
     */
    boolean consentObtained;
    private PrivacyOptionsRequirementStatus privacyOptionsStatus = PrivacyOptionsRequirementStatus.UNKNOWN;

    static boolean isConnected(Context context) {
        NetworkInfo info = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                         OnConsentInfoUpdateSuccessListener successListener,
                                         OnConsentInfoUpdateFailureListener failureListener) {
        post(() -> {
            if (!isConnected(activity)) {
                failureListener.onConsentInfoUpdateFailure(new FormError(FormError.INTERNET_ERROR, "No network"));
                return;
            }
            // Decided from the locale's country here, while real UMP goes by where the request
            // comes from, not by the locale.
            String country = activity.getResources().getConfiguration().getLocales().get(0).getCountry();
            privacyOptionsStatus = EEA_AND_UK.contains(country)
                    ? PrivacyOptionsRequirementStatus.REQUIRED : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
            successListener.onConsentInfoUpdateSuccess();
        });
    }

    boolean isConsentRequired() {
        return privacyOptionsStatus == PrivacyOptionsRequirementStatus.REQUIRED;
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return privacyOptionsStatus;
    }

    public boolean canRequestAds() {
        return privacyOptionsStatus == PrivacyOptionsRequirementStatus.NOT_REQUIRED || consentObtained;
    }
}
