package com.doraemon.util;

import android.app.Application;

public final class Utils {

    private Utils() {
    }

    /**
     * The running Application, taken from the process's ActivityThread, so no init call is needed.
     */
    public static Application getApp() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running Application", e);
        }
    }
}
