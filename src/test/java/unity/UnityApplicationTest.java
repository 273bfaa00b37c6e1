/*
 * Checks how UnityApplication takes the AppsFlyer conversion answer. Robolectric creates the
 * application before each test, and the stub AppsFlyerLib posts its answer to the main looper.
 * Only after TestApp.idle is the status ready, and it is safe only when non-organic. The tests
 * also cover onCreate without a process list, and getAF sending the status to Unity only once it
 * is ready.
 */
package unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;

import com.appsflyer.AppsFlyerLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class UnityApplicationTest {
    @Test
    public void appStartGetsOrganicStatus() {
        UnityApplication app = (UnityApplication) RuntimeEnvironment.getApplication();
        assertSame(app, UnityApplication.instance);
        // The stub singleton keeps its data between tests, so it is set here, before the posted
        // answer runs.
        AppsFlyerLib.getInstance().setConversionData(Collections.singletonMap("af_status", "Organic"));
        assertFalse(app.afStatusReady);
        TestApp.idle();
        assertTrue(app.afStatusReady);
        assertFalse(app.afStatusSafe);
    }

    @Test
    public void nonOrganicIsSafeAndFailedConversionIsNot() {
        UnityApplication app = (UnityApplication) RuntimeEnvironment.getApplication();
        AppsFlyerLib.getInstance().setConversionData(Collections.singletonMap("af_status", "Non-organic"));
        TestApp.idle();
        assertTrue(app.afStatusSafe);

        // Offline, the stub's start fails, and a failed conversion leaves the status ready but not
        // safe.
        TestApp.setNetwork(false);
        app.onCreate();
        TestApp.idle();
        assertTrue(app.afStatusReady);
        assertFalse(app.afStatusSafe);
    }

    @Test
    public void noProcessListSkipsTheSdkInit() {
        UnityApplication app = (UnityApplication) RuntimeEnvironment.getApplication();
        // An empty list makes the system service return none.
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.emptyList());
        // Cleared so the check below shows that onCreate returned before setting it.
        UnityApplication.instance = null;
        app.onCreate();
        assertNull(UnityApplication.instance);
    }

    @Test
    public void getAfSendsTheStatusToUnityOnceItIsReady() throws Exception {
        SdkActivity activity = TestApp.start(true);
        int sent = TestApp.logs("Unity").size();
        // Forced false, so getAF sends nothing and the Unity log keeps its count.
        UnityApplication.instance.afStatusReady = false;
        assertEquals("", activity.getAF());
        assertEquals(sent, TestApp.logs("Unity").size());

        UnityApplication.instance.afStatusReady = true;
        assertEquals("", activity.getAF());
        assertEquals("CrossAndroidObject.OnAppsFlyerReturnStatus(\"0\")", TestApp.logs("Unity").get(sent));
        assertTrue(TestApp.logs("AppsFlyer").contains("af_status_returned {version_code=vc28}"));
    }
}
