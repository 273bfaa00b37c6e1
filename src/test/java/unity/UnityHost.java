/*
 * Lets a person drive the app by hand. main runs this class's one test through JUnit so that
 * Robolectric provides the device. run builds SdkActivity, then turns each input line into either
 * a network change with its connectivity broadcast or a reflective call on the current activity.
 * Before each line the looper's clock moves by the real time that passed, and after it the queue
 * is drained, so the stubs' posted answers arrive much as they would live.
 */
package unity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;

/**
 * The README's start: boots the app with Robolectric as its device, then does Unity's part. Each
 * line of standard input is a call, `method arg ...`, on UnityPlayer.currentActivity, or
 * `network off` / `network on`. The device's locale and network come from the system properties
 * locale (e.g. de-rDE) and network (off).
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {

    /**
     * Exits 1 if run fails, after printing each failure's stack trace. An exception from a called
     * method fails run and so ends the session.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(UnityHost.class);
        result.getFailures().forEach(failure -> failure.getException().printStackTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private Context context;
    /**
     * The active network at startup, kept so `network on` can restore it after `network off` set
     * none.
     */
    private NetworkInfo connected;

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        context = RuntimeEnvironment.getApplication();
        connected = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        setNetwork(!"off".equals(System.getProperty("network")));
        if (System.getProperty("locale") != null) {
            // The leading + adds the locale to the current qualifiers instead of replacing them.
            // It is set before the activity is built so the activity uses it.
            RuntimeEnvironment.setQualifiers("+" + System.getProperty("locale"));
        }
        Robolectric.buildActivity(SdkActivity.class).setup();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs every queued task, delayed ones too, moving the clock to each, so startup's answers
        // arrive before any input is read.
        looper.runToEndOfTasks();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        Instant last = Instant.now();
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            // The device's clock follows the time that passed between the lines.
            looper.idleFor(Duration.between(last, last = Instant.now()));
            // Any second word but on turns the network off. A network line of any other length
            // goes to call as a method name.
            if (words[0].equals("network") && words.length == 2) {
                setNetwork(words[1].equals("on"));
                context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            } else if (!words[0].isEmpty()) {
                call(words);
            }
            looper.runToEndOfTasks();
        }
    }

    private void setNetwork(boolean on) {
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(on ? connected : null);
    }

    /**
     * Takes the first public method, inherited ones included, whose name is the first word and
     * which has one parameter per remaining word. Same-count overloads come in no set order from
     * getMethods. Parse errors and exceptions from the method propagate.
     */
    private static void call(String[] words) throws Exception {
        Object activity = UnityPlayer.currentActivity;
        for (Method method : activity.getClass().getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (!method.getName().equals(words[0]) || types.length != words.length - 1) continue;
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                args[i] = convert(words[i + 1], types[i]);
            }
            Object result = method.invoke(activity, args);
            if (method.getReturnType() != void.class) {
                System.out.println(words[0] + " returned \"" + result + "\"");
            }
            return;
        }
        System.out.println("no method " + words[0] + " with " + (words.length - 1) + " arguments");
    }

    /**
     * Parses int, float, boolean and long[] parameters, a long[] as comma-separated numbers
     * (100,200 gives {100, 200}). Any other type gets the word itself, which invoke rejects unless
     * the parameter accepts a String. parseBoolean gives true only for "true", in any letter case.
     */
    private static Object convert(String word, Class<?> type) {
        if (type == int.class) return Integer.parseInt(word);
        if (type == float.class) return Float.parseFloat(word);
        if (type == boolean.class) return Boolean.parseBoolean(word);
        if (type == long[].class) return Arrays.stream(word.split(",")).mapToLong(Long::parseLong).toArray();
        return word;
    }
}
