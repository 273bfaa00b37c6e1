/*
 * Checks what SdkActivity does once TestApp starts it. The tests cover the static activity
 * references, the Unity view with one bottom banner over it, the vibrator, opening a web page,
 * language and country from the device and SIM, and the names and values of events sent to
 * AppsFlyer.
 */
package unity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkActivityTest {
    @Test
    public void startShowsOneLoadedBannerAtTheBottomOverUnity() throws Exception {
        SdkActivity activity = TestApp.start(true);
        // Both the static SdkActivity.activity and UnityPlayer.currentActivity must point at the
        // started activity.
        assertSame(activity, SdkActivity.activity);
        assertSame(activity, UnityPlayer.currentActivity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(2, content.getChildCount());
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        View banner = content.getChildAt(1);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner's background color is how the test sees that it has loaded.
        assertEquals(MaxAdView.LOADED_COLOR, ((ColorDrawable) banner.getBackground()).getColor());
    }

    @Test
    public void vibratorGetsThePatternAndStops() throws Exception {
        SdkActivity activity = TestApp.start(true);
        // A repeat of -1 plays the pattern once; stopVibrator must then cancel the vibration.
        activity.startVibrator(new long[]{100, 200}, -1);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertArrayEquals(new long[]{100, 200}, shadowOf(vibrator).getPattern());
        assertEquals(-1, shadowOf(vibrator).getRepeat());
        activity.stopVibrator();
        assertTrue(shadowOf(vibrator).isCancelled());
    }

    @Test
    public void webPageShowViewsTheUrl() throws Exception {
        SdkActivity activity = TestApp.start(true);
        activity.webPageShow("https://example.org/privacy");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/privacy", intent.getDataString());
    }

    @Test
    public void languageAndCountryFollowTheDeviceAndSim() throws Exception {
        SdkActivity activity = TestApp.start(true);
        assertEquals("en", activity.getLanguage());
        assertEquals("US", activity.getCountry());
        // A SIM country code, given in lower case, takes over from the locale and comes back
        // upper-cased.
        shadowOf(activity.getSystemService(TelephonyManager.class)).setSimCountryIso("fr");
        assertEquals("FR", activity.getCountry());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void germanDeviceGivesGermanLanguageAndCountry() throws Exception {
        SdkActivity activity = TestApp.start(true);
        assertEquals("de", activity.getLanguage());
        assertEquals("DE", activity.getCountry());
    }

    @Test
    public void eventsReachTheAttributionSdk() throws Exception {
        SdkActivity activity = TestApp.start(true);
        // The one-argument LogEvent sends its name with a solitaire_ prefix and no values; the
        // two-argument form sends the name unchanged with the param.
        activity.LogEvent("win");
        activity.LogEvent("level_end", "5");
        // LogEventWithVersionCode sends the plain name and a second event with _vc28 appended.
        activity.LogEventWithVersionCode("start");
        List<String> events = TestApp.logs("AppsFlyer");
        assertTrue(events.contains("solitaire_win {}"));
        assertTrue(events.contains("level_end {param=5}"));
        assertTrue(events.containsAll(List.of("start {}", "start_vc28 {}")));
    }

    @Test
    public void luckBalanceIsAnEvent() throws Exception {
        SdkActivity activity = TestApp.start(true);
        activity.LogEventForTrackLuckBalance(3, 12.5f);
        // The expected text lists gold, level and version_code, the values that
        // UserSourceManager.trackLuckBalance builds.
        assertTrue(TestApp.logs("AppsFlyer").contains("luck_balance {gold=12.5, level=3, version_code=vc28}"));
    }
}
