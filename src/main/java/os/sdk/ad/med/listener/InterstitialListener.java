/*
 * Callback pair for an interstitial ad starting and closing; SdkActivity implements both with
 * empty bodies.
 */
package os.sdk.ad.med.listener;

public interface InterstitialListener {

    void onInterstitialAdClosed();
    void onInterstitialAdStarted();
}
