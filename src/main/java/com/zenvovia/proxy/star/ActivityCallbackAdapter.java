/*
 * Implements every activity lifecycle callback as a no-op, so a subclass overrides only the events
 * it needs.
 */
package com.zenvovia.proxy.star;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Empty activity lifecycle callbacks, plus the permission result that activities pass on.
 */
public class ActivityCallbackAdapter implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * Not part of ActivityLifecycleCallbacks, so the framework never calls it; it runs only when
     * code forwards an activity's permission result.
     */
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
