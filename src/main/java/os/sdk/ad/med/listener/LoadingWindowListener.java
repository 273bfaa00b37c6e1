/*
 * Lets ad code check, show and hide a loading window while a rewarded video is pending.
 */
package os.sdk.ad.med.listener;

public interface LoadingWindowListener {
    boolean isShowing();
    void showLoadingRewardVideoWindow();
    void hideLoadingRewardVideoWindow();
}
