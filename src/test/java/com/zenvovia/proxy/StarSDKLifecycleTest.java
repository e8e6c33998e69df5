package com.zenvovia.proxy;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * StarSDK registers with the Application it first meets, so this class runs in a JVM of its own
 * (surefire reuseForks false), as an app process would.
 */
@RunWith(RobolectricTestRunner.class)
public class StarSDKLifecycleTest {

    @Test
    public void lifecycleAndPermissionsReachSdk() {
        StarSDK sdk = StarSDK.getInstance();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        controller.pause();
        sdk.onRequestPermissionResult(5, new String[]{"android.permission.CAMERA"}, new int[]{0});

        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("XSDK")) {
            logged.add(item.msg);
        }
        assertEquals(List.of("onResume", "onPause", "onRequestPermissionResult 5 [android.permission.CAMERA] [0]"), logged);
    }
}
