package com.unity3d.player;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the Unity engine's player, which is not part of this project: a plain view in
 * place of the game, and UnitySendMessage writes each message to the log (tag "Unity").
 */
public class UnityPlayer extends View {
    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
        setBackgroundColor(Color.rgb(0, 100, 0));
    }

    /**
     * Only logs here, while the real player delivers the message to the named object's method.
     */
    public static void UnitySendMessage(String gameObject, String method, String value) {
        Log.i("Unity", gameObject + "." + method + "(\"" + value + "\")");
    }
}
