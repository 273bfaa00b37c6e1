/*
 * Receives the attribution SDK's conversion result as one flag, true only for a non-organic
 * install.
 */
package os.sdk.usersource.usersourcesdk.core;

/**
 * Answers UserSourceManager.init once the attribution is known: safe for a non-organic user.
 */
public interface UserSourceCallback {
    void onAfStatus(boolean safe);
}
