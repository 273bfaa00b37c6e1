/*
 * Lists the ad platforms, each with the lowercase name that getValue returns; APPLOVIN is the only
 * one.
 */
package os.sdk.ad.med.ads.platform;

public enum AdPlatform {
    APPLOVIN("applovin");

    private final String value;

    AdPlatform(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
