/*
 * Checks the consent flow that SdkActivity runs at start, through the events it logs to AppsFlyer,
 * the banner count, canShowGDPR and the privacy form's answer. The cases are a default device, a
 * German one, no network, and a second activity.
 */
package unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    private static int banners(SdkActivity activity) {
        // Every content child after the Unity player is a banner, so this counts banners.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() - 1;
    }

    /**
     * Shows the privacy options form and returns the last message sent to Unity, which is the
     * form's answer.
     */
    private static String privacyFormAnswer(SdkActivity activity) {
        activity.showPrivacyOptionsForm();
        TestApp.idle();
        List<String> sent = TestApp.logs("Unity");
        return sent.get(sent.size() - 1);
    }

    @Test
    public void consentIsNotRequiredOutsideTheEea() throws Exception {
        SdkActivity activity = TestApp.start(true);
        List<String> events = TestApp.logs("AppsFlyer");
        assertTrue(events.contains("solitaire_ump_consent {}"));
        assertFalse(events.contains("solitaire_ump_show {}"));
        assertEquals(1, banners(activity));
        // Outside the EEA, canShowGDPR must be "0" and the form must answer with an error carrying
        // 0.
        assertEquals("0", activity.canShowGDPR());
        assertEquals("CrossAndroidObject.onPrivacyOptionsFormShowError(\"0\")", privacyFormAnswer(activity));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void consentIsRequiredInTheEea() throws Exception {
        SdkActivity activity = TestApp.start(true);
        List<String> events = TestApp.logs("AppsFlyer");
        assertTrue(events.containsAll(List.of("solitaire_ump_consent {}", "solitaire_ump_show {}")));
        assertEquals(1, banners(activity));
        assertEquals("1", activity.canShowGDPR());
        assertEquals("CrossAndroidObject.onPrivacyOptionsFormShowError(\"1\")", privacyFormAnswer(activity));
    }

    @Test
    public void failedRequestStillStartsAds() throws Exception {
        // A consent request without network logs its failure, but the banner still appears.
        SdkActivity activity = TestApp.start(false);
        assertTrue(TestApp.logs("AppsFlyer").contains("solitaire_ump_request_fail_2 {}"));
        assertEquals(1, banners(activity));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void adsStartOnceHoweverManyPathsAllowIt() throws Exception {
        SdkActivity first = TestApp.start(true);
        // Consent is obtained now, so the next request allows ads both at once and on success.
        SdkActivity second = Robolectric.buildActivity(SdkActivity.class).setup().get();
        TestApp.idle();
        // Both activities request consent, yet only one banner exists across them, so ads start
        // only once.
        assertEquals(2, TestApp.logs("AppsFlyer").stream().filter("solitaire_ump_consent {}"::equals).count());
        assertEquals(1, banners(first) + banners(second));
    }
}
