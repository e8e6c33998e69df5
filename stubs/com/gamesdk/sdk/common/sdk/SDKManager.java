/*
 * Stand-in for the sign-in game SDK's SDKManager, which can't be had here: it holds the activity
 * that XSDK.initSDK was given.
 */
package com.gamesdk.sdk.common.sdk;

import android.app.Activity;

public class SDKManager {

    private static Activity activity;

    public static Activity getActivity() {
        return activity;
    }

    public static void setActivity(Activity activity) {
        SDKManager.activity = activity;
    }
}
