// Stand-in for the Unity engine's player view, which is not rebuilt here: a plain FrameLayout.
// UnitySendMessage logs what would reach the game's scripts.
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("UnityPlayer", gameObject + "." + method + "(" + message + ")");
    }

    public void pause() { }
    public void resume() { }
    public void quit() { }
}
