/*
 * Application entry point that sets up shared state and starts user-source tracking, but only in
 * the app's main process. Any other process returns early, so the static instance stays null
 * there. In the main process it sets the static instance and initializes UserSourceManager with
 * the app key, version code and debug flag, passing an SdkInitCallback. SdkActivity reads the
 * public fields versionCode, debug, afStatusReady and afStatusSafe. The main process is recognized
 * by matching the current pid against the running processes and comparing that process's name with
 * the package name.
 */
package unity;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import androidx.multidex.MultiDex;
import android.util.Log;

import java.util.List;

import os.sdk.usersource.usersourcesdk.core.UserSourceManager;

public class UnityApplication extends Application {
    /**
     * Set only in the main process, after the process check passes.
     */
    public static UnityApplication instance;
    String appKey = "YOUR_APP_KEY";
    /**
     * Used for UserSourceManager, for AdManager's setVersionCode, and for the versioned event
     * names in SdkActivity.
     */
    public String versionCode = "vc28";
    /**
     * The same flag is passed to UserSourceManager, EventReporter and AdManager.
     */
    public boolean debug = false;//是否处于debug模式
    /**
     * SdkActivity.getAF forwards afStatusSafe to Unity only while this is true.
     */
    public boolean afStatusReady = false;
    public boolean afStatusSafe = false;


    @Override
    public void onCreate() {

        super.onCreate();
        // Returns before instance is assigned, so code in other processes must not rely on it.
        if (!isMainProcess()) {
            return;
        }
        instance = this;
        SdkInitCallback callback = new SdkInitCallback(this);
        UserSourceManager.getInstance().setVersionCode(versionCode);
        UserSourceManager.getInstance().init((Application) getApplicationContext(), appKey, "solitaire", debug, callback);
    }

    /**
     * 获取当前进程名
     *
     * @return 进程名
     */
    private String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        // Stays "" when no running process has this pid, or the system returns no list, and
        // isMainProcess then returns false.
        String processName = "";
        ActivityManager manager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) return processName;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Process ids are unique, so at most one entry matches.
            if (process.pid == pid) {
                Log.i("AFApplication", "getCurrentProcessName: " + process.processName);
                processName = process.processName;
            }
        }
        return processName;
    }

    /**
     * 判断当前进程是否为初始化进程
     */
    private boolean isMainProcess() {
        String mainProcessName = getApplicationContext().getPackageName();
        String currentProcessName = getCurrentProcessName();
        return mainProcessName.equals(currentProcessName);
    }

    @Override
    protected void attachBaseContext(Context base) {
         super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
