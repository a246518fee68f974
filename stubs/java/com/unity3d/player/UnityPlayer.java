// Stand-in for the Unity engine (the host, not rebuilt): only the message call that the activity
// makes, logged under the tag Unity so that a run shows what the game's object receives.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + " " + method + " " + message);
    }
}
