/*
 * Stand-in for the sign-in game SDK's LogUtil, which can't be had here: it writes to the Android log.
 */
package com.gamesdk.sdk.common.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "GameSDK";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
