/*
 * Bridges the Unity game to the ad, consent and analytics SDKs and exposes public methods for
 * Unity to call. onCreate stores a static reference to the activity, sets up event reporting and
 * the ad bootstrap, and starts the consent flow, which later calls initAd once to configure
 * AdManager and show a bottom banner. Ad callbacks arrive through the three listener interfaces
 * and are forwarded with UnitySendMessage to the Unity object "CrossAndroidObject". Two flags tie
 * the rewarded-video callbacks together: isWaitingShow tracks the loading window, and isReward
 * keeps the close that follows a reward from being reported as a failure. The class also handles
 * vibration, opening web pages, locale and country lookup, and event logging.
 */
package unity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;

import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import com.galrevel.solitaire.classic.gp.BaseActivity;
import com.unity3d.player.UnityPlayer;

import os.sdk.ad.med.listener.InterstitialListener;
import os.sdk.ad.med.listener.LoadingWindowListener;
import os.sdk.ad.med.listener.RewardVideoListener;
import os.sdk.ad.med.ads.AdManager;
import os.sdk.ad.med.startup.AdBootstrap;
import os.sdk.ad.med.event.EventReporter;
import os.sdk.usersource.usersourcesdk.core.UserSourceManager;
import os.sdk.usersource.usersourcesdk.util.DebugLog;
import os.sdk.usersource.usersourcesdk.util.LocaleUtil;

public class SdkActivity extends BaseActivity implements LoadingWindowListener, RewardVideoListener, InterstitialListener {
    private static final String TAG = "SdkActivity";
    private final String unityObjectName = "CrossAndroidObject";
    /**
     * Assigned in onCreate; showBanner and hideBanner post their work through this field, so they
     * depend on onCreate having run.
     */
    public static SdkActivity activity;
    /**
     * Set by rewardVideoReward and cleared by the next rewardVideoClose, so each reward suppresses
     * exactly one failure message.
     */
    private boolean isReward = false;
    /**
     * True between showLoadingRewardVideoWindow and hideLoadingRewardVideoWindow; isShowing
     * returns it.
     */
    private boolean isWaitingShow = false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before requestConsent, which can call initAd synchronously, and initAd's
        // showBanner uses this static field.
        activity = this;
        // Reads UnityApplication.instance, which is set only when the application's onCreate ran
        // in the main process.
        EventReporter.getInstance().init(this, UnityApplication.instance.debug);
        AdBootstrap.init(this);
        // Runs last; ad initialization starts from inside the consent flow instead of here.
        ConsentHelper.requestConsent(this);
    }

    /**
     * hideBanner
     */

    public void hideBanner() {
        DebugLog.log(TAG, "BillingProvider ----->hideBanner");

        SdkActivity.activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                AdManager.getInstance(activity).hideBanner();
            }
        });

    }


    @Override
    public void showLoadingRewardVideoWindow() {
        DebugLog.log(TAG, "showLoadingRewardVideoWindow----->");
        // The flag is set before Unity is told, so an isShowing query made after this call already
        // returns true.
        isWaitingShow = true;
        UnityPlayer.UnitySendMessage(unityObjectName, "ShowLoadingRewardVideoWindow", "");
    }


    @Override
    public void hideLoadingRewardVideoWindow() {
        DebugLog.log(TAG, "hideLoadingRewardVideoWindow----->");
        isWaitingShow = false;
        UnityPlayer.UnitySendMessage(unityObjectName, "HideLoadingRewardVideoWindow", "");
    }

    @Override
    public boolean isShowing() {
        DebugLog.log(TAG, "isShowing----->");
        return isWaitingShow;
    }


    @Override
    public void rewardVideoClose() {
        // If the video closes without a reward, Unity receives WatchRewardVideoFail. After a
        // reward followed by a close, Unity receives only WatchRewardVideoComplete and the flag is
        // reset.
        if (!isReward) {

            DebugLog.log(TAG, "rewardVideoClose----->");
            UnityPlayer.UnitySendMessage(unityObjectName, "WatchRewardVideoFail", "");
        } else {
            isReward = false;
        }
    }

    @Override
    public void rewardVideoReward() {

        DebugLog.log(TAG, "rewardVideoReward----->");
        UnityPlayer.UnitySendMessage(unityObjectName, "WatchRewardVideoComplete", "");
        isReward = true;
        // Closes the loading window only if it is still open; hiding it also clears isWaitingShow.
        if (isWaitingShow) {
            hideLoadingRewardVideoWindow();
        }
        
    }

    /**
     * showBanner
     */

    public void showBanner() {
        DebugLog.log(TAG, "BillingProvider ----->showBanner");

        SdkActivity.activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                AdManager.getInstance(activity).showBanner(true);
            }
        });
    }

    /**
     * showRewardAd
     */
    public void showRewardedVideo(int level) {
        AdManager.getInstance(this).showRewardedVideo(level);
    }

    /**
     * showInterstitialAd
     */

    public void showInterstitialAd(int level) {
        AdManager.getInstance(this).showInterstitialAd(level);
    }

    /**
     * 是否需要显示GDPR隐私选项入口
     *
     * @return "1" required "0" not required
     */
    public String canShowGDPR() {
        // Returns "1" only after a consent form step has found privacy options required, and "0"
        // before that step or when they are not required.
        return ConsentHelper.privacyOptionsRequired ? "1" : "0";
    }

    @Override
    public void onInterstitialAdClosed() {

    }

    @Override
    public void onInterstitialAdStarted() {

    }

    public void showPrivacyOptionsForm() {
        ConsentHelper.showPrivacyOptionsForm(this);
    }

    public void onPrivacyOptionsFormShow(boolean showSuccess) {
        // Sends "1" when the privacy form closed without an error and "0" otherwise.
        UnityPlayer.UnitySendMessage(unityObjectName, "onPrivacyOptionsFormShowError", (showSuccess ? "1" : "0"));
    }

    /**
     * 振动设置
     */
    private Vibrator vibrator;
    /**
     * Lazy-initialization flag, so the vibrator service is looked up only on the first start or
     * stop call.
     */
    private boolean initVibrator = false;

    private void checkVibrator() {
        if (!initVibrator) {
            vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            initVibrator = true;
        }
    }

    public void startVibrator(long[] pattern, int repeat) {
        checkVibrator();
        // Uses Android's Vibrator.vibrate(long[], int), where repeat is the index in the pattern
        // to loop from and -1 plays the pattern once.
        vibrator.vibrate(pattern, repeat);
    }

    public void stopVibrator() {
        checkVibrator();
        vibrator.cancel();
    }

    /**
     * webPageShow
     */
    public void webPageShow(String url) {
        // ACTION_VIEW on the parsed URL lets the system choose an app to open it; startActivity
        // throws ActivityNotFoundException if no app can handle it.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * getLanguage
     */
    public String getLanguage() {
        return LocaleUtil.getLanguage();
    }

    /**
     * LogEvent
     */

    public void LogEvent(String name) {
        // Adds the "solitaire_" prefix and an empty parameter; for example "ump_consent" is logged
        // as "solitaire_ump_consent". The two-argument overload adds no prefix.
        LogEvent("solitaire_" + name, "");
    }

    public void LogEvent(String name, String param) {
        EventReporter.getInstance().logEvent(name, param);
    }

    public void LogEventForTrackLevel(int lv) {
        // Only writes a debug log; nothing is reported.
        DebugLog.log(TAG, "trackLevelPlay ==   " + lv);
    }

    public void LogEventForTrackLuckBalance(int lv, float gold) {
        UserSourceManager.getInstance().trackLuckBalance(lv, gold);
        DebugLog.log(TAG, "trackLuckBalance ==   " + lv + "   " + gold);
    }

    public void LogEventWithVersionCode(String name) {
        // Logs the event twice with no prefix; with versionCode "vc28", "start" produces "start"
        // and then "start_vc28".
        LogEvent(name, "");
        LogEvent(name + "_" + UnityApplication.instance.versionCode, "");
    }

    public String getAF() {
        // Always returns an empty string; the status reaches Unity only through
        // onAppsFlyerReturnStatus, and only once afStatusReady is true.
        if (UnityApplication.instance.afStatusReady) {
            onAppsFlyerReturnStatus("Unity", UnityApplication.instance.afStatusSafe);
        }
        return "";
    }

    public void onAppsFlyerReturnStatus(String flag, boolean value) {
        DebugLog.log(TAG, "SetAF Function Start From " + flag + "  And Value == " + (value ? "safe" : "nosafe"));
        // Notifies UserSourceManager before Unity receives "1" for safe or "0" otherwise.
        UserSourceManager.getInstance().onAfStatusReturned();
        UnityPlayer.UnitySendMessage(unityObjectName, "OnAppsFlyerReturnStatus", (value ? "1" : "0"));

    }


    public String getCountry() {
        String country = UserSourceManager.getInstance().getCountry();
        DebugLog.log(TAG, "getContry === " + country);
        return country;
    }

    public void initAd() {

        // All settings are applied before initBanner, and showBanner then posts the banner display
        // to the UI thread; the consent guard ensures this runs at most once.
        AdManager.getInstance(this).setVersionCode(UnityApplication.instance.versionCode);
        AdManager.getInstance(this).setInterval(30);
        AdManager.getInstance(this).setIntervals(30, 0);

        AdManager.getInstance(this).setDebug(UnityApplication.instance.debug);

        AdManager.getInstance(this).initBanner(this, AdManager.BannerPosition.Bottom);

        showBanner();
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed after the base context is attached.
        MultiDex.install(this);
    }
}
