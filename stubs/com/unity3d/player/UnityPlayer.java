// Stand-in for the Unity engine: a message for the game is only logged, so a run shows what reached it.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static final String TAG = "UnityPlayer";

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        // Only logs, while Unity calls that method on that object.
        Log.i(TAG, gameObject + "." + methodName + "(\"" + message + "\")");
    }
}
