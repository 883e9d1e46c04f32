/*
 * Forwards a named method call and its string argument to the Unity scene's SDKManager object
 * through UnityPlayer.
 */
package com.sdk;

import com.unity3d.player.UnityPlayer;

public class SDKUtility {
    // The game object in the Unity scene whose script receives the SDK's messages.
    public static final String GameObjectName = "SDKManager";

    public static void SendMessage(String methodName, String message) {
        UnityPlayer.UnitySendMessage(GameObjectName, methodName, message);
    }
}
