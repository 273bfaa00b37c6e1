/*
 * Callbacks for a rewarded video being closed and for its reward being granted.
 */
package os.sdk.ad.med.listener;

public interface RewardVideoListener {


    void rewardVideoClose();
    void rewardVideoReward();
}
