/*
 * Walks once through a game's session in order. It inits with landscape orientation, logs in and
 * then switches account, and queries real-name info before and after a binding. It then submits a
 * role, reports an event, checks the account centre around a logout, exits, and opens a privacy
 * link. It asserts nothing; the printed lines are the whole result.
 */
package com.zenvovia.proxy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.gamesdk.sdk.api.XSDK;
import com.seldenix.component.widget.XPrivacySpan;
import com.seldenix.doraemon.widget.WebViewDialog;
import com.zenvovia.proxy.bean.CertificationInfo;
import com.zenvovia.proxy.bean.UserExtraData;
import com.zenvovia.proxy.star.IStarEvent;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * What a game does with StarSDK, printing each answer; not one of the tests.
 * Run: mvn -q test -Dtest=StarSDKExample
 */
@RunWith(RobolectricTestRunner.class)
public class StarSDKExample {

    @Test
    public void run() {
        // Prints android.util.Log output, including the SDK's own log lines, to the console.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StarSDK sdk = StarSDK.getInstance();

        Map<String, String> meta = Collections.singletonMap("Game_Orientation", "landscape");
        // Each callback prints what it receives, so the printed lines follow the order in which
        // the SDK answers.
        sdk.initSDK(activity, "1001", meta, new IStarEvent() {
            public void onInitResult(int result, String message) { System.out.println("init: " + result + " " + message); }
            public void onLoginResult(String message) { System.out.println("login: " + message); }
            public void onLoginFail(String message) { System.out.println("login failed: " + message); }
            public void onSwitchAccountResult(String message) { System.out.println("switched: " + message); }
            public void onLogoutResult() { System.out.println("logged out"); }
            public void onExitGame() { System.out.println("exit game"); }
        });

        // StarSDKTest shows that login(false) answers through onLoginResult and login(true)
        // through onSwitchAccountResult.
        sdk.login(false);
        sdk.login(true);

        CertificationInfoListener printInfo = new CertificationInfoListener() {
            public void onResult(CertificationInfo info) {
                System.out.println("real name: stat " + info.getCertificationStat() + ", age " + info.getPlayerAge()
                        + ", identity '" + info.getIdentity() + "'");
            }
        };
        sdk.getPlayerCertificationInfo(printInfo);
        // The player binds a real name in the SDK's screen.
        XSDK.bindCertification("{\"real_name_switch\":3,\"has_adult\":1,\"age\":25,\"identity\":\"TEST-ID-25\"}");
        // Queried again after the binding, so the two printed lines can be compared.
        sdk.getPlayerCertificationInfo(printInfo);

        UserExtraData role = new UserExtraData();
        // Type 3 is the only type StarSDKTest sees submitted; the server ID and level are left
        // unset here.
        role.setDataType(3);
        role.setRoleCreateTime(System.currentTimeMillis());
        role.setServerName("S1");
        role.setRoleID("10001");
        role.setRoleName("Hero");
        sdk.submitExtraData(role);
        sdk.reportEvent(activity, "level_up", Collections.<String, Object>singletonMap("level", 2));

        // Returns true only while someone is logged in, so these two lines bracket the logout.
        System.out.println("account centre, logged in: " + sdk.showAccountCenter());
        sdk.logout();
        System.out.println("account centre, logged in: " + sdk.showAccountCenter());
        sdk.exitSDK();

        new XPrivacySpan(activity, "https://localhost/privacy.html").onClick(new TextView(activity));
        // The click opened a WebViewDialog, which is the latest dialog shown.
        WebViewDialog dialog = (WebViewDialog) ShadowDialog.getLatestDialog();
        System.out.println("privacy link opened a dialog showing "
                + shadowOf(dialog.getWebView()).getLastLoadedUrl() + ": " + dialog.isShowing());
    }
}
