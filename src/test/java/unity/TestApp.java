/*
 * Gives each test a fresh app start in one shared JVM. start clears the static state kept by the
 * ad managers, ConsentHelper and the stubbed MAX, consent and AppsFlyer services, sets the
 * network, builds SdkActivity through its lifecycle and drains the main looper. The stubs answer
 * through posts to that looper, so idle is what delivers their answers; networkReturns also runs
 * it, after the connectivity broadcast. logs then reads back what reached Unity or AppsFlyer.
 */
package unity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.appsflyer.AppsFlyerLib;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import os.sdk.ad.med.ads.AdManager;
import os.sdk.ad.med.rewarded.RewardedAdManager;

/**
 * Starts the app as a new process would, though the tests share one JVM, and reads what it logs.
 */
public final class TestApp {
    public static SdkActivity start(boolean network) throws ReflectiveOperationException {
        // Static fields are set with a null target. The resets come before the build so the
        // activity starts from them, not from what an earlier test left.
        field(AdManager.class, "instance").set(null, null);
        field(RewardedAdManager.class, "instance").set(null, null);
        AdManager.lastShowTime = null;
        RewardedAdManager.waitingToShow = false;
        ((AtomicBoolean) field(ConsentHelper.class, "adsInitialized").get(null)).set(false);
        ConsentHelper.privacyOptionsRequired = false;
        ((Map<?, ?>) field(MaxRewardedAd.class, "instances").get(null)).clear();
        // The stub keeps one static ConsentInformation and ignores the context, so its fields are
        // reset in place.
        ConsentInformation consent = UserMessagingPlatform.getConsentInformation(null);
        field(ConsentInformation.class, "consentObtained").set(consent, false);
        field(ConsentInformation.class, "privacyOptionsStatus").set(consent, ConsentInformation.PrivacyOptionsRequirementStatus.UNKNOWN);
        AppsFlyerLib.getInstance().setConversionData(Collections.singletonMap("af_status", "Organic"));
        // The stubs check the network only when their posted answers run, which happens during the
        // idle below.
        setNetwork(network);
        SdkActivity activity = Robolectric.buildActivity(SdkActivity.class).setup().get();
        idle();
        return activity;
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void setNetwork(boolean on) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** The network comes back, with the broadcast Android sends. */
    public static void networkReturns() {
        setNetwork(true);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    /** The messages logged under tag: "Unity" for Unity's, "AppsFlyer" for the events. */
    public static List<String> logs(String tag) {
        // Messages come in the order they were logged.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }
}
