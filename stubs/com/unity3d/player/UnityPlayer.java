/*
 * Stand-in for the game engine's player class: a message to a receiver object of the game
 * becomes one log line.
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

    public static final String TAG = "UnityPlayer";

    public static void UnitySendMessage(String receiver, String method, String message) {
        Log.i(TAG, receiver + "." + method + " " + message);
    }
}
