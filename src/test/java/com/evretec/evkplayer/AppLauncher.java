/*
 * Drives the launcher activity through create, start and resume, then prints which activity
 * started, the orientation it requested and the URL its WebView loaded.
 */
package com.evretec.evkplayer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start under Robolectric, Android's host here; not one of the tests.
 * Run: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() {
        // Sends android.util.Log output to the console, so the app's own logging shows in the run.
        ShadowLog.stream = System.out;
        // The intent comes from the manifest's launcher entry, so its component names the activity
        // that really starts.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, intent).create().start().resume();
        MainActivity activity = controller.get();
        // Finds the WebView by id 100, as MainActivityTest does; if it is absent, null is printed
        // as the URL.
        WebView webView = (WebView) activity.getWindow().getDecorView().findViewById(100);
        System.out.println("started: " + intent.getComponent().getClassName());
        int orientation = activity.getRequestedOrientation();
        // 0 and 1 are the landscape and portrait constants; any other value, -1 included, is
        // labelled unspecified.
        System.out.println("requested orientation: " + orientation + (orientation == 0 ? " (landscape)"
                : orientation == 1 ? " (portrait)" : " (unspecified)"));
        System.out.println("loaded URL: " + (webView == null ? null : shadowOf(webView).getLastLoadedUrl()));
    }
}
