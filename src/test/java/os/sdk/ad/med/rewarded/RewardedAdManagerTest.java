/*
 * Exercises RewardedAdManager on Robolectric through TestApp, which starts the activity with or
 * without network and records what is sent to Unity and AppsFlyer as log lines. The tests cover
 * which ready unit a show picks, how failed loads are retried, waiting for the network, a failed
 * display, and when the reward is paid.
 */
package os.sdk.ad.med.rewarded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.ads.MaxRewardedAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import unity.SdkActivity;
import unity.TestApp;

@RunWith(RobolectricTestRunner.class)
public class RewardedAdManagerTest {
    private static final String CURRENT = "YOUR_REWARDED_AD_UNIT_ID";
    private static final String OTHER = "YOUR_SECOND_REWARDED_AD_UNIT_ID";
    private SdkActivity activity;
    private RewardedAdManager manager;

    private void start(boolean network) throws Exception {
        activity = TestApp.start(network);
        manager = RewardedAdManager.getInstance(activity);
    }

    private boolean ready(String adUnitId) {
        return MaxRewardedAd.getInstance(adUnitId, activity).isReady();
    }

    private static long sent(String message) {
        return TestApp.logs("Unity").stream().filter(message::equals).count();
    }

    /**
     * Counts AppsFlyer events that name both the unit and the error code; the trailing commas keep
     * reason=-1 from also matching -1009.
     */
    private static long retries(String adUnitId, int errorCode) {
        return TestApp.logs("AppsFlyer").stream()
                .filter(event -> event.contains("reason=" + errorCode + ",") && event.contains("ad_id=" + adUnitId + ",")).count();
    }

    /**
     * Advances the main looper's clock and runs any delayed retries that fall due in that time.
     */
    private static void waitSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void picksHighestRevenueThenFirstReadyUnitThenCurrent() throws Exception {
        start(true);
        // Marks OTHER as loaded with revenue 0.5, so the next show must take it over CURRENT.
        manager.onAdLoaded(new MaxAd(OTHER, "Bidder", 0.5));
        manager.showAd(1);
        assertFalse(ready(OTHER));
        assertTrue(ready(CURRENT));
        TestApp.idle();

        // The next show must use the first unit in readyAds order.
        String first = manager.readyAds.values().iterator().next().getAdUnitId();
        manager.showAd(1);
        assertFalse(ready(first));
        TestApp.idle();

        manager.tryShowAd(CURRENT, 1);
        // With readyAds emptied, the show must still find a ready unit, here OTHER.
        manager.readyAds.clear();
        manager.showAd(1);
        assertFalse(ready(OTHER));

        // Nothing is ready now, so the show must wait and ask Unity once for the loading window.
        manager.showAd(1);
        assertTrue(RewardedAdManager.waitingToShow);
        assertEquals(1, sent("CrossAndroidObject.ShowLoadingRewardVideoWindow(\"\")"));
    }

    @Test
    public void currentUnitAlwaysRetriesOthersStopAfterTheirThirdLoad() throws Exception {
        start(false);
        // In each round, two seconds after the failures CURRENT's retry count still equals the
        // round number; the extra second lets that round's retry run.
        for (int i = 0; i < 3; i++) {
            manager.onAdLoadFailed(CURRENT, new MaxError(-1, "No fill"));
            manager.onAdLoadFailed(OTHER, new MaxError(-1, "No fill"));
            waitSeconds(2);
            assertEquals(i, retries(CURRENT, -1));
            waitSeconds(1);
        }
        assertEquals(3, retries(CURRENT, -1));
        // OTHER gets two retries from three failures and then stops, while CURRENT retried every
        // time.
        assertEquals(2, retries(OTHER, -1));

        // CURRENT must not be retried after error -5001, even after three seconds.
        manager.onAdLoadFailed(CURRENT, new MaxError(-5001, "Ad failed to load"));
        waitSeconds(3);
        assertEquals(0, retries(CURRENT, -5001));
    }

    @Test
    public void noNetworkRegistersOneReceiverAndReloadsWhenItReturns() throws Exception {
        start(false);
        // A no-network error must register exactly one NetworkChangeReceiver, and both units must
        // load once the network returns.
        manager.onAdLoadFailed(CURRENT, new MaxError(-1009, "No network"));
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.broadcastReceiver instanceof RewardedAdManager.NetworkChangeReceiver).count());
        assertFalse(ready(CURRENT) || ready(OTHER));
        TestApp.networkReturns();
        assertTrue(ready(CURRENT) && ready(OTHER));
    }

    @Test
    public void failedDisplayDropsTheAdReloadsItAndTellsUnity() throws Exception {
        start(true);
        // A failed display must drop the ad from readyAds, tell Unity the watch failed, and reload
        // the ad once the looper runs.
        manager.onAdDisplayFailed(manager.readyAds.get(CURRENT), new MaxError(-23, "Fullscreen ad already showing"));
        assertFalse(manager.readyAds.containsKey(CURRENT));
        assertEquals(1, sent("CrossAndroidObject.WatchRewardVideoFail(\"\")"));
        TestApp.idle();
        assertTrue(manager.readyAds.containsKey(CURRENT));
    }

    @Test
    public void rewardIsPaidWhenTheAdClosesOnly() throws Exception {
        start(true);
        MaxAd ad = manager.readyAds.get(CURRENT);
        // The reward alone sends nothing; only the close after it reports completion.
        manager.onUserRewarded(ad, new MaxReward());
        assertEquals(0, sent("CrossAndroidObject.WatchRewardVideoComplete(\"\")"));
        manager.onAdHidden(ad);
        assertEquals(1, sent("CrossAndroidObject.WatchRewardVideoComplete(\"\")"));
        assertEquals(0, sent("CrossAndroidObject.WatchRewardVideoFail(\"\")"));
        // A second close with no new reward counts as a failure, so one reward pays for one close
        // only.
        manager.onAdHidden(ad);
        assertEquals(1, sent("CrossAndroidObject.WatchRewardVideoFail(\"\")"));
    }
}
