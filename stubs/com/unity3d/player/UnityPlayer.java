// Stand-in for the Unity engine's UnityPlayer, which the game's build brings and which can't be
// had here: it logs each message instead of handing it to a game object's script.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", "UnitySendMessage " + gameObject + " " + methodName + " " + message);
    }
}
