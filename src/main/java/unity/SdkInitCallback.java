/*
 * Receives the attribution answer, stores it as ready and safe flags on the application, and
 * forwards it to the running activity if there is one.
 */
package unity;

import os.sdk.usersource.usersourcesdk.core.UserSourceCallback;

/**
 * Keeps the attribution status on the application, and passes it on to Unity once the activity
 * exists; before that, getAF passes it on.
 */
public class SdkInitCallback implements UserSourceCallback {
    private final UnityApplication application;

    public SdkInitCallback(UnityApplication application) {
        this.application = application;
    }

    @Override
    public void onAfStatus(boolean safe) {
        // The flags are set before the activity check, so the answer is kept even when no activity
        // exists yet.
        application.afStatusReady = true;
        application.afStatusSafe = safe;
        if (SdkActivity.activity != null) {
            SdkActivity.activity.onAppsFlyerReturnStatus("SdkInitCallback", safe);
        }
    }
}
