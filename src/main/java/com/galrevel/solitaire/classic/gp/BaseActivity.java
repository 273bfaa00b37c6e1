/*
 * Builds a UnityPlayer on this activity and makes it the whole content view, so the engine draws
 * the game from creation on.
 */
package com.galrevel.solitaire.classic.gp;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * The game activity: the engine's view is its content.
 */
public class BaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new UnityPlayer(this));
    }
}
