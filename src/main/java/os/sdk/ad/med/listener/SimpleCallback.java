/*
 * Single no-argument callback that signals an operation has finished.
 */
package os.sdk.ad.med.listener;

public interface SimpleCallback {
    void onFinished();
}
