/*
 * One shared logger whose i method writes info messages to the Android log under the tag
 * SDKLogger.
 */
package com.seldenix.doraemon.utils.logger;

import android.util.Log;

public final class SDKLoggerUtil {

    private static final SDKLoggerUtil LOGGER = new SDKLoggerUtil();

    private SDKLoggerUtil() {
    }

    public static SDKLoggerUtil getLogger() {
        return LOGGER;
    }

    public void i(String msg) {
        Log.i("SDKLogger", msg);
    }
}
