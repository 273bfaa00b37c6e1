/*
 * Callback interface that receives an AppLovin MAX ad object when revenue is paid for that ad.
 */
package os.sdk.ad.med.listener;

import com.applovin.mediation.MaxAd;

public interface AdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);

}
