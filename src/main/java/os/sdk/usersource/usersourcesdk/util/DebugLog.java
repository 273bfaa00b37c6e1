/*
 * Logs a debug message under the given tag only while the static debug flag is on;
 * UserSourceManager.init sets that flag.
 */
package os.sdk.usersource.usersourcesdk.util;

import android.util.Log;

/**
 * Writes to the Android log while debug is on.
 */
public class DebugLog {
    public static boolean debug = false;

    public static void log(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }
}
