/*
 * Runs SdkActivity's ad calls end to end under Robolectric. The tests cover banner visibility
 * changed from another thread, a rewarded video and its events, a video that waits for the network
 * behind the loading window, and interstitial intervals. The counts come from the Unity and
 * AppsFlyer log lines that TestApp records.
 */
package unity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private static final String COMPLETE = "CrossAndroidObject.WatchRewardVideoComplete(\"\")";

    private static long count(String tag, String part) {
        return TestApp.logs(tag).stream().filter(message -> message.contains(part)).count();
    }

    @Test
    public void bannerHidesAndShowsOnTheUiThread() throws Exception {
        SdkActivity activity = TestApp.start(true);
        // Child 0 of the content view is the Unity player and child 1 is the banner.
        View banner = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
        // hideBanner runs on a separate thread, so the banner must stay visible until the main
        // looper runs what it posted.
        Thread unity = new Thread(activity::hideBanner);
        unity.start();
        unity.join();
        assertEquals(View.VISIBLE, banner.getVisibility());
        TestApp.idle();
        assertEquals(View.GONE, banner.getVisibility());
        activity.showBanner();
        TestApp.idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void loadedRewardedVideoIsWatchedAndLoadsAgain() throws Exception {
        SdkActivity activity = TestApp.start(true);
        activity.showRewardedVideo(3);
        TestApp.idle();
        assertEquals(1, count("Unity", COMPLETE));
        // The shown and impression events must each carry version code vc28 and entry 3, the level
        // passed in; the revenue and reload events are each logged once.
        assertEquals(1, count("AppsFlyer", "rewarded_shown {version_code=vc28, entry=3,"));
        assertEquals(1, count("AppsFlyer", "ad_impression {version_code=vc28, entry=3,"));
        assertEquals(1, count("AppsFlyer", "ad_revenue {"));
        assertEquals(1, count("AppsFlyer", "ad_load {"));
        // A second show succeeds, so closing the first ad loaded another.
        activity.showRewardedVideo(3);
        TestApp.idle();
        assertEquals(2, count("Unity", COMPLETE));
    }

    @Test
    public void rewardedVideoWaitsBehindTheLoadingWindow() throws Exception {
        SdkActivity activity = TestApp.start(false);
        // Without network, the last message to Unity must ask for the loading window; when the
        // network returns, the window is hidden and then completion is sent.
        activity.showRewardedVideo(3);
        TestApp.idle();
        List<String> sent = TestApp.logs("Unity");
        assertEquals("CrossAndroidObject.ShowLoadingRewardVideoWindow(\"\")", sent.get(sent.size() - 1));
        TestApp.networkReturns();
        sent = TestApp.logs("Unity");
        assertEquals(List.of("CrossAndroidObject.HideLoadingRewardVideoWindow(\"\")", COMPLETE),
                sent.subList(sent.size() - 2, sent.size()));
    }

    @Test
    public void interstitialKeepsItsIntervals() throws Exception {
        SdkActivity activity = TestApp.start(true);
        String shown = "_Ad_TYPE=1";
        activity.showInterstitialAd(2);
        TestApp.idle();
        assertEquals(1, count("AppsFlyer", shown));
        assertEquals(1, count("AppsFlyer", "entry=2"));
        // An immediate second call is held back by the interstitial interval, so the count stays
        // at one.
        activity.showInterstitialAd(2);
        TestApp.idle();
        assertEquals(1, count("AppsFlyer", shown));
        // After 31 seconds of looper time, the interval no longer holds the ad back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        activity.showInterstitialAd(2);
        TestApp.idle();
        assertEquals(2, count("AppsFlyer", shown));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        // A rewarded video shown just before must not stop the next interstitial in this setup.
        activity.showRewardedVideo(1);
        TestApp.idle();
        activity.showInterstitialAd(2);
        TestApp.idle();
        assertEquals(3, count("AppsFlyer", shown));
    }
}
