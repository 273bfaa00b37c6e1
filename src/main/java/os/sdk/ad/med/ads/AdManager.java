/*
 * Drives the interstitial and the bottom banner through the AppLovin MAX SDK, and hands rewarded
 * videos to RewardedAdManager. Registering the interstitial unit loads it at once.
 * showInterstitialAd shows it only when it is ready and both intervals have passed, one since the
 * last interstitial and one since the last rewarded video. Every close or failed display loads the
 * next ad. The static isShowingAd flag is raised before a show and cleared by the close callbacks,
 * including notifyAdClosed, which the rewarded side calls. Each display sends an impression event
 * through EventReporter that carries the level passed to the show call.
 */
package os.sdk.ad.med.ads;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import os.sdk.ad.med.event.EventKeys;
import os.sdk.ad.med.event.EventReporter;
import os.sdk.ad.med.listener.AdRevenueListener;
import os.sdk.ad.med.listener.InterstitialListener;
import os.sdk.ad.med.listener.RewardVideoListener;
import os.sdk.ad.med.rewarded.RewardedAdManager;
import os.sdk.ad.med.util.LogUtil;

/**
 * Singleton over the banner, the interstitial and RewardedAdManager. The context must be the
 * Activity.
 */
public class AdManager implements MaxAdListener {
    public enum BannerPosition { Bottom }

    private static final String TAG = "AdManager";
    private static AdManager instance;
    /** Set while a full-screen ad shows; its close clears it. */
    public static boolean isShowingAd;
    /** When the last rewarded video was shown. */
    public static Date lastShowTime;
    /** Sent with the ad layer's events. */
    public static String versionCode = "";
    public AdRevenueListener revenueListener;
    public RewardVideoListener rewardVideoListener;
    public InterstitialListener interstitialListener;
    public String bannerAdUnitId;
    private final Context context;
    private MaxAdView bannerView;
    private MaxInterstitialAd interstitialAd;
    /**
     * Level given to the last shown interstitial; onAdDisplayed reports it as the impression's
     * entry.
     */
    private int interstitialEntry;
    /**
     * Both intervals are in milliseconds and start at zero, so with no setInterval call nothing
     * holds an interstitial back.
     */
    private long intervalAfterInterstitial;
    private long intervalAfterRewarded;
    /** SystemClock.elapsedRealtime of the last interstitial shown; null before the first. */
    private Long lastInterstitialTime;

    /**
     * The first call's context is the one kept, so it must be the Activity that the interstitial
     * cast needs; contexts passed later are ignored.
     */
    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context);
        }
        return instance;
    }

    private AdManager(Context context) {
        this.context = context;
    }

    /**
     * Static so the rewarded side can reach the game's listener; does nothing before getInstance
     * has run or while no listener is set.
     */
    public static void notifyRewarded() {
        if (instance != null && instance.rewardVideoListener != null) {
            instance.rewardVideoListener.rewardVideoReward();
        }
    }

    public static void notifyAdClosed() {
        isShowingAd = false;
        if (instance != null && instance.rewardVideoListener != null) {
            instance.rewardVideoListener.rewardVideoClose();
        }
    }

    public void setVersionCode(String versionCode) {
        AdManager.versionCode = versionCode;
    }

    public void setDebug(boolean debug) {
        LogUtil.enabled = debug;
    }

    /** Seconds an interstitial waits after the last interstitial. */
    public void setInterval(int seconds) {
        // The multiplication is done in long, so large second counts don't overflow int: 30 gives
        // 30000 ms.
        intervalAfterInterstitial = seconds * 1000L;
    }

    /** Seconds an interstitial waits after the last interstitial, and after the last rewarded video. */
    public void setIntervals(int afterInterstitial, int afterRewarded) {
        intervalAfterInterstitial = afterInterstitial * 1000L;
        intervalAfterRewarded = afterRewarded * 1000L;
    }

    /** Lays the banner over the bottom of the activity's content and loads it. */
    public void initBanner(Activity activity, BannerPosition position) {
        // bannerAdUnitId must be set before this call; AdBootstrap sets it.
        bannerView = new MaxAdView(bannerAdUnitId, activity);
        // Converts 50 density-independent pixels to device pixels: at density 2.0 the banner is
        // 100 px high, full width, and pinned to the bottom over the existing content.
        int height = (int) (50 * activity.getResources().getDisplayMetrics().density);
        activity.addContentView(bannerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
        bannerView.loadAd();
    }

    public void showBanner(boolean show) {
        if (bannerView != null) {
            bannerView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void hideBanner() {
        showBanner(false);
    }

    public void showRewardedVideo(int level) {
        RewardedAdManager.getInstance(context).showAd(level);
    }

    public void registerInterstitialAdUnit(String adUnitId) {
        // Casts the context kept by getInstance, so that context must be an Activity or this
        // throws ClassCastException.
        interstitialAd = new MaxInterstitialAd(adUnitId, (Activity) context);
        interstitialAd.setListener(this);
        // Revenue is passed on only while a listener is set; AdBootstrap sets one that reports it.
        interstitialAd.setRevenueListener(ad -> {
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        });
        interstitialAd.loadAd();
    }

    /**
     * Shows the interstitial when it is ready and both intervals have passed. One that is not
     * ready is loaded for the next call.
     */
    public void showInterstitialAd(int level) {
        if (interstitialAd == null) return;
        if (!interstitialAd.isReady()) {
            LogUtil.info(TAG, "showInterstitialAd: isNotReady");
            interstitialAd.loadAd();
            return;
        }
        long now = SystemClock.elapsedRealtime();
        // Example with a 30 s interval: last show at 100000 ms and a call at 120000 ms gives 20000
        // < 30000, so the call returns with nothing shown and nothing reported.
        if (lastInterstitialTime != null && now - lastInterstitialTime < intervalAfterInterstitial) return;
        // lastShowTime is wall-clock time, so it is compared with the same clock.
        if (lastShowTime != null && new Date().getTime() - lastShowTime.getTime() < intervalAfterRewarded) return;
        // These are recorded only once every check has passed, so a skipped call leaves the last
        // time and the entry unchanged.
        interstitialEntry = level;
        lastInterstitialTime = now;
        // Raised before showAd; onAdHidden or onAdDisplayFailed lowers it.
        isShowingAd = true;
        interstitialAd.showAd();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        LogUtil.debug(TAG, "interstitial onAdLoaded: " + ad.getAdUnitId());
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        LogUtil.debug(TAG, "interstitial onAdLoadFailed: " + adUnitId + " " + error.getCode());
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        if (interstitialListener != null) interstitialListener.onInterstitialAdStarted();
        // The values go through trackEvent, which adds the version code before sending.
        Map<String, String> values = new HashMap<>();
        values.put("entry", String.valueOf(interstitialEntry));
        values.put("_Ad_TYPE", "1");
        values.put("ad_source", ad.getNetworkName());
        values.put("ad_id", ad.getAdUnitId());
        EventReporter.getInstance().trackEvent(EventKeys.adImpression(), values);
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        isShowingAd = false;
        if (interstitialListener != null) interstitialListener.onInterstitialAdClosed();
        // Each close loads the next ad, so a later showInterstitialAd can find one ready.
        interstitialAd.loadAd();
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        isShowingAd = false;
        // A failed display also lowers the flag and loads a fresh ad, but it tells the
        // interstitial listener nothing.
        interstitialAd.loadAd();
    }
}
