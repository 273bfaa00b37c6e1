/*
 * Returns the fixed event names the ad layer sends when a rewarded video is shown and when an ad
 * makes an impression.
 */
package os.sdk.ad.med.event;

/**
 * Names of the ad layer's events.
 */
public class EventKeys {
    public static String rewardedShown() {
        return "rewarded_shown";
    }

    public static String adImpression() {
        return "ad_impression";
    }
}
