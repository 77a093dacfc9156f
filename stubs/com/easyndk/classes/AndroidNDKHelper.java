// Stand-in for the EasyNDK bridge to the game's native side: keeps the receiver of the native side's calls,
// and hands each message and its parameters on to the native side, here by writing them to the log.
package com.easyndk.classes;

import android.util.Log;

import org.json.JSONObject;

public class AndroidNDKHelper {
    private static Object receiver;

    public static void SetNDKReciever(Object ndkReceiver) {
        // Stored but never called back.
        receiver = ndkReceiver;
    }

    public static void SendMessageWithParameters(String methodName, JSONObject parameters) {
        Log.d("AndroidNDKHelper", methodName + " " + parameters);
    }
}
