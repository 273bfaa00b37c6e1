/*
 * Writes the ad layer's debug, verbose and info messages to the Android log only while the static
 * enabled flag is on; AdManager.setDebug sets that flag, and it starts off.
 */
package os.sdk.ad.med.util;

import android.util.Log;

/**
 * The ad layer's log: written while AdManager's debug is on.
 */
public class LogUtil {
    public static boolean enabled = false;

    public static void debug(String tag, String msg) {
        if (enabled) Log.d(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        if (enabled) Log.v(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (enabled) Log.i(tag, msg);
    }
}
