/*
 * Stand-in for the tracking SDK's TrackCore, which can't be had here: uploads are not rebuilt, it
 * logs each event it is given.
 */
package com.star.libtrack.core;

import android.util.Log;

import java.util.Map;

public class TrackCore {

    private static final TrackCore INSTANCE = new TrackCore();

    public static TrackCore getInstance() {
        return INSTANCE;
    }

    public void submitCustomEvent(String eventName, Map<String, Object> kvMap) {
        Log.i("TrackCore", "submitCustomEvent " + eventName + " " + kvMap);
    }
}
