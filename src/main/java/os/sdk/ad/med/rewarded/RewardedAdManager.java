/*
 * Manages a pool of MAX rewarded ad units. Each registered unit is loaded at once, and loaded ads
 * are kept in readyAds. showAd picks the ready ad with the highest reported revenue, then falls
 * back to any ready unit, then to the current unit. This manager is the listener for every unit,
 * so all load, display and hide callbacks arrive here and share the rewardedAd, entryPoint,
 * rewardEarned and retryAttempt fields. Failed or consumed ads are reloaded, with capped retries
 * for non-current units, and a connectivity receiver reloads units after a network error.
 */
package os.sdk.ad.med.rewarded;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import os.sdk.ad.med.ads.AdManager;
import os.sdk.ad.med.ads.platform.AdPlatform;
import os.sdk.ad.med.event.EventKeys;
import os.sdk.ad.med.event.EventReporter;
import os.sdk.ad.med.listener.SimpleCallback;
import os.sdk.ad.med.util.LogUtil;
import os.sdk.ad.med.util.NetworkUtil;
import os.sdk.ad.med.util.ViewProvider;
import os.sdk.ad.med.web.WebBridge;

public class RewardedAdManager implements MaxRewardedAdListener {
    private static RewardedAdManager instance;
    /**
     * onAdLoaded runs this only while callbackPending is true, then clears both, so one arming
     * yields at most one onFinished call.
     */
    private static SimpleCallback loadCallback;
    private static boolean callbackPending;
    /**
     * Set when the current unit was asked to show before it was ready; the next onAdLoaded for the
     * current unit clears it and shows the ad.
     */
    public static boolean waitingToShow;
    private final Context context;
    private NetworkChangeReceiver networkReceiver;
    /**
     * Overwritten by every load, show, register and receiver pass, so between calls it holds
     * whichever unit was touched last.
     */
    private MaxRewardedAd rewardedAd;
    /**
     * Set by onUserRewarded and read then cleared in onAdHidden, so a reward is reported at most
     * once per hidden ad.
     */
    private boolean rewardEarned = false;
    /**
     * Entry point of the latest show request, reused by showWhenLoaded and reported in displayed
     * events.
     */
    private int entryPoint;
    private String currentAdUnitId = "";
    /**
     * One counter shared by all non-current units; only their loads raise it, and the current
     * unit's loads leave it alone.
     */
    private int retryAttempt = 0;

    /**
     * Registration order is kept and duplicates are dropped; this order drives the fallback in
     * selectAdToShow.
     */
    Set<String> adUnitIds = new LinkedHashSet<>();
    /**
     * Keyed by ad unit id, added on load and removed on display or display failure; entries can go
     * stale, so readiness is checked again before use.
     */
    Map<String, MaxAd> readyAds = new ConcurrentHashMap<>();

    /**
     * Only the first call's context is kept and later ones are ignored; it must be an Activity,
     * because every ad lookup casts it.
     */
    public static RewardedAdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (RewardedAdManager.class) {
                instance = new RewardedAdManager(context);
            }
        }
        return instance;
    }

    private RewardedAdManager(Context ctx) {
        this.context = ctx;
    }


    private void resetRetryAttempt() {
        retryAttempt = 0;
    }

    private boolean isCurrentAd(String adUnitId) {
        return currentAdUnitId.equals(adUnitId);
    }

    /**
     * The current unit always retries. For non-current units the count goes 1 at first load, 2 and
     * 3 on retries, and the third failure sees 3 > 2, resets to 0 and stops.
     */
    private boolean shouldRetryLoad(String adUnitId) {
        if (!isCurrentAd(adUnitId)) {
            LogUtil.debug("AlMaxRewardedAdMgr", "onAdLoadFailed: retryAttempt: " + retryAttempt);
            if (retryAttempt > 2) {
                resetRetryAttempt();
                return false;
            }
        }
        return true;
    }


    /**
     * The counter rises before the load starts, so shouldRetryLoad sees the number of loads
     * already made.
     */
    private void loadAd(String adUnitId) {
        rewardedAd = MaxRewardedAd.getInstance(adUnitId, (Activity) context);
        if (!isCurrentAd(adUnitId)) retryAttempt++;
        rewardedAd.loadAd();
    }


    /**
     * With A at 0.002 and B at 0.005 both in readyAds and ready, B is chosen; with neither ready,
     * the first ready unit in registration order is chosen, else the current unit.
     */
    private String selectAdToShow() {
        if (!readyAds.isEmpty()) {
            MaxAd readyAdToShow = null;
            for (MaxAd maxAd : readyAds.values()) {
                MaxRewardedAd rewarded = MaxRewardedAd.getInstance(maxAd.getAdUnitId(), (Activity) context);
                if (!rewarded.isReady()) continue;
                if (readyAdToShow == null) {
                    LogUtil.debug("AlMaxRewardedAdMgr", "max revenue null compare current revenue " + maxAd.getRevenue() + "--adId " + maxAd.getAdUnitId());
                    readyAdToShow = maxAd;
                } else {
                    LogUtil.debug("AlMaxRewardedAdMgr", "max revenue " + readyAdToShow.getRevenue() + "--adId " + readyAdToShow.getAdUnitId() + " compare current revenue " + maxAd.getRevenue() + "--adId " + maxAd.getAdUnitId());
                    // The comparison is strict, so on equal revenue the ad seen first stays; the
                    // map's iteration order is not registration order.
                    if (BigDecimal.valueOf(readyAdToShow.getRevenue()).compareTo(BigDecimal.valueOf(maxAd.getRevenue())) < 0) {
                        LogUtil.debug("AlMaxRewardedAdMgr", " update max revenue " + maxAd.getRevenue());
                        readyAdToShow = maxAd;
                    }
                }
            }
            if (readyAdToShow != null) {
                return readyAdToShow.getAdUnitId();
            }
        }

        for (String adUnitId : adUnitIds) {
            MaxRewardedAd rewarded = MaxRewardedAd.getInstance(adUnitId, (Activity) context);
            if (rewarded != null && rewarded.isReady()) {
                return adUnitId;
            }
        }

        // This unit may not be ready; tryShowAd then shows the loading window for it.
        return currentAdUnitId;
    }

    /**
     * On any connectivity broadcast reporting a connection, every registered unit that is not
     * ready is reloaded and its load is tracked.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (NetworkUtil.isConnected(context)) {
                for (String adUnitId : adUnitIds) {
                    rewardedAd = MaxRewardedAd.getInstance(adUnitId, (Activity) RewardedAdManager.this.context);
                    if (!rewardedAd.isReady()) {
                        loadAd(adUnitId);
                        EventReporter.getInstance().trackAdLoad("2", AdPlatform.APPLOVIN.getValue(), adUnitId);
                    }
                }
                LogUtil.verbose("NetWorkBroadcastReceiver", "Network is Connected");
            } else {
                LogUtil.verbose("NetWorkBroadcastReceiver", "Network is not Connected");
            }
        }
    }

    /**
     * Reloads non-current units that are not ready, but only when no non-current retry chain is
     * running, so a second chain is not started on top of one.
     */
    private void retryNotReadyAds() {
        // Read once, as each load below raises the counter.
        boolean noRetryInProgress = retryAttempt == 0;
        for (String adUnitId : adUnitIds) {
            MaxRewardedAd rewarded = MaxRewardedAd.getInstance(adUnitId, (Activity) context);
            if (!isCurrentAd(adUnitId) && noRetryInProgress && rewarded != null && !rewarded.isReady()) {
                LogUtil.info("AlMaxRewardedAdMgr", "showRewardedAd: isNotReady retry " + adUnitId);
                loadAd(adUnitId);
            }
        }
    }


    /**
     * Retries of other units happen only when the current unit was picked, which is also the
     * fallback when nothing better is ready.
     */
    public void showAd(int entryPoint) {
        final String adUnitId = selectAdToShow();
        tryShowAd(adUnitId, entryPoint);
        if (isCurrentAd(adUnitId))
            retryNotReadyAds();
    }

    /**
     * isCurrent is unboxed, so it must not be null; marking a later unit current replaces the
     * earlier choice.
     */
    public void registerAdUnit(String adUnitId, Boolean isCurrent) {
        if (isCurrent) { // Set current ad unit id
            currentAdUnitId = adUnitId;
        }

        adUnitIds.add(adUnitId);

        rewardedAd = MaxRewardedAd.getInstance(adUnitId, (Activity) context);
        // The same listener serves every unit, which is why each callback keys its work on the
        // ad's unit id.
        rewardedAd.setListener(this);
        rewardedAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                if (AdManager.getInstance(context).revenueListener != null) {
                    AdManager.getInstance(context).revenueListener.onAdRevenuePaid(ad);
                }
                LogUtil.debug("AlMaxRewardedAdMgr", "onAdRevenuePaid: "
                        + "adID--" + ad.getAdUnitId() + "--adRevenue--" + ad.getRevenue() + "--adPrecision--" + ad.getRevenuePrecision());
            }
        });
        loadAd(adUnitId);

    }

    /**
     * Returns true only when the ad was shown. A non-current unit that is not ready just returns
     * false, while the current unit starts waiting and shows the loading window.
     */
    public boolean tryShowAd(String adUnitId, int entryPoint) {
        rewardedAd = MaxRewardedAd.getInstance(adUnitId, (Activity) context);
        this.entryPoint = entryPoint;
        if (rewardedAd.isReady()) {
            LogUtil.info("AlMaxRewardedAdMgr", "showRewardedAd: isReady " + adUnitId);
            AdManager.isShowingAd = true;
            AdManager.lastShowTime = new Date();
            rewardedAd.showAd();
            return true;
        } else {
            LogUtil.info("AlMaxRewardedAdMgr", "showRewardedAd: isNotReady" + adUnitId);

            if (!isCurrentAd(adUnitId)) return false;

            waitingToShow = true;
            ViewProvider.getLoadingView().showLoadingRewardVideoWindow();
            // The web loading window is only asked for when a web view exists.
            if (ViewProvider.getWebView() != null) {
                WebBridge.getInstance(context).call("showLoadingRewardVideoWindow");
            }
        }
        return false;
    }

    /**
     * Whichever loading window is showing, native first and then web, is hidden and the show is
     * retried with the saved entry point; if none is showing, nothing is displayed.
     */
    public void showWhenLoaded(String adUnitId) {
        if (ViewProvider.getLoadingView().isShowing()) {
            LogUtil.debug("AlMaxRewardedAdMgr", "LoadingRewardVideoView Loading isShowing");
            ViewProvider.getLoadingView().hideLoadingRewardVideoWindow();
            tryShowAd(adUnitId, entryPoint);
        } else if (WebBridge.getInstance(context).check("isShowing")) {
            LogUtil.debug("AlMaxRewardedAdMgr", "WebLoadingRewardVideoView Loading isShowing");
            if (ViewProvider.getWebView() != null) {
                WebBridge.getInstance(context).call("hideLoadingRewardVideoWindow");
                tryShowAd(adUnitId, entryPoint);
            }

        }
    }

    @Override
    public void onRewardedVideoStarted(final MaxAd ad) {
        LogUtil.debug("AlMaxRewardedAdMgr", "onRewardedVideoStarted:" + "getAdUnitId:" + ad.getAdUnitId() + "--getNetworkName:" + ad.getNetworkName());
    }

    @Override
    public void onRewardedVideoCompleted(final MaxAd ad) {
        LogUtil.debug("AlMaxRewardedAdMgr", "onRewardedVideoCompleted: getAdUnitId:" + ad.getAdUnitId() + "--getNetworkName:" + ad.getNetworkName());
    }


    @Override
    public void onAdLoaded(final MaxAd ad) {
        LogUtil.debug("AlMaxRewardedAdMgr", "AdREADY-->onAdLoaded: getAdUnitId:" + ad.getAdUnitId() + "--getNetworkName:" + ad.getNetworkName());
        // Stored before any show attempt, so selectAdToShow can already rank this ad.
        readyAds.put(ad.getAdUnitId(), ad);
        if (loadCallback != null) {
            if (callbackPending) {
                loadCallback.onFinished();
                callbackPending = false;
                loadCallback = null;
            }
        }
        // Only the current unit's load can satisfy a pending show, matching tryShowAd, which only
        // waits for the current unit.
        if (waitingToShow && isCurrentAd(ad.getAdUnitId())) {
            LogUtil.debug("AlMaxRewardedAdMgr", "Loading loadToShow");
            waitingToShow = false;
            showWhenLoaded(ad.getAdUnitId());
        }

        // A non-current load succeeded, so the shared retry count starts again from zero.
        if (!isCurrentAd(ad.getAdUnitId())) resetRetryAttempt();

    }

    /**
     * Registers at most once per instance; later network errors reuse the same receiver.
     */
    public void registerNetworkReceiver() {
        if (networkReceiver == null) {
            networkReceiver = new NetworkChangeReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            context.registerReceiver(networkReceiver, intentFilter);
        }
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, MaxError error) {
        int errorCode = error.getCode();
        LogUtil.debug("AlMaxRewardedAdMgr", "onAdLoadFailed: adUnitId:" + adUnitId + "--->errorCode:" + errorCode);
        LogUtil.debug("AlMaxRewardedAdMgr", "onAdLoadFailed: errorMsg:" + error.getMessage() + "--NetworkError:" + error.getMediatedNetworkErrorMessage());

        // -1009: no network, reload once connectivity returns
        if (errorCode == -1009) {
            registerNetworkReceiver();
        } else if (errorCode == -5001) {
            if (!isCurrentAd(adUnitId)) resetRetryAttempt();
        } else {
            if (!shouldRetryLoad(adUnitId)) return;
            // Retried after three seconds on the calling thread's looper; here the tracked second
            // value is the error code rather than the platform.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadAd(adUnitId);
                    EventReporter.getInstance().trackAdLoad("2", String.valueOf(errorCode), adUnitId);
                }
            }, 3000L);
        }
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, MaxError error) {
        // The failed ad is dropped so it is not picked again.
        readyAds.remove(ad.getAdUnitId());
        // Nothing was shown, so the app hears a close without a reward.
        AdManager.notifyAdClosed();
        int errorCode = error.getCode();
        LogUtil.debug("AlMaxRewardedAdMgr", "onAdDisplayFailed:" + "errorCode:" + errorCode + "--getAdUnitId:" + ad.getAdUnitId() + "--getNetworkName:" + ad.getNetworkName());
        LogUtil.debug("AlMaxRewardedAdMgr", "onAdDisplayFailed:" + "errorCode:" + error.getMessage() + "--getAdUnitId:" + ad.getAdUnitId());
        // Without network the reload waits for the connectivity receiver; otherwise the unit is
        // reloaded at once.
        if (errorCode == -1009) {
            registerNetworkReceiver();
        } else {
            loadAd(ad.getAdUnitId());
            EventReporter.getInstance().trackAdLoad("2", AdPlatform.APPLOVIN.getValue(), ad.getAdUnitId());
        }
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {
        // A shown ad cannot be shown again, so it leaves the ready pool before the events are
        // reported.
        readyAds.remove(ad.getAdUnitId());
        LogUtil.debug("AlMaxRewardedAdMgr", "onAdDisplayed: getAdUnitId:" + ad.getAdUnitId() + "--getNetworkName:" + ad.getNetworkName());
        Map<String, String> values = new HashMap<>();
        values.put("entry", String.valueOf(entryPoint));
        values.put("_Ad_TYPE", "2");
        values.put("ad_source", ad.getNetworkName());
        values.put("ad_id", ad.getAdUnitId());
        // Both events carry the same values, including the entry point saved by the last show
        // request.
        EventReporter.getInstance().trackEvent(EventKeys.rewardedShown(), values);
        EventReporter.getInstance().trackEvent(EventKeys.adImpression(), values);
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
        LogUtil.debug("AlMaxRewardedAdMgr", "onAdHidden: getAdUnitId:" + ad.getAdUnitId() + "--getNetworkName:" + ad.getNetworkName());
        // The reward is reported before the close, so the app learns of the reward before it
        // handles the close.
        if (rewardEarned) {
            AdManager.notifyRewarded();
        }
        rewardEarned = false;
        AdManager.notifyAdClosed();
        EventReporter.getInstance().trackAdLoad("2", AdPlatform.APPLOVIN.getValue(), ad.getAdUnitId());
        // The hidden unit is reloaded at once so it is ready for the next request.
        loadAd(ad.getAdUnitId());
    }

    @Override
    public void onAdClicked(final MaxAd ad) {
        LogUtil.debug("AlMaxRewardedAdMgr", "onAdClicked: getAdUnitId:" + ad.getAdUnitId() + "--getNetworkName:" + ad.getNetworkName());
        Map<String, String> values = new HashMap<>();
        values.put("entry", String.valueOf(entryPoint));
        values.put("_Ad_TYPE", "2");
        values.put("ad_source", ad.getNetworkName());
        values.put("ad_id", ad.getAdUnitId());
    }

    @Override
    public void onUserRewarded(final MaxAd ad, final MaxReward reward) {
        LogUtil.debug("AlMaxRewardedAdMgr", "onUserRewarded: getAdUnitId:" + ad.getAdUnitId() + "--getNetworkName:" + ad.getNetworkName());
        // Only a flag is set here; the app is told when the ad is hidden.
        rewardEarned = true;
    }
}
