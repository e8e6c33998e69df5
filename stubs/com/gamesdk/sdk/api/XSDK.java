/*
 * Stand-in for the sign-in game SDK's entry point, which can't be had here. Its sign-in, user
 * centre and upload services are not rebuilt: it keeps a logged-in user in memory and answers
 * through SDKEventBus with the event ids the real SDK uses (1 init, 3 login, 6 logout, 7 exit,
 * 9 real-name bind, 16 real-name info), each answer following from what it was given.
 */
package com.gamesdk.sdk.api;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.gamesdk.sdk.common.manager.UserManager;
import com.gamesdk.sdk.common.sdk.SDKManager;
import com.seldenix.component.bean.RoleInfo;
import com.seldenix.component.mvp.model.LoginResult;
import com.seldenix.doraemon.event.SDKEventBus;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class XSDK {

    public static boolean isVisitorLogin;
    public static boolean showCertificationWithSilentLogin;

    private static int userCount;
    private static final Map<String, String> certificationRecords = new HashMap<>();

    private static void log(String msg) {
        Log.i("XSDK", msg);
    }

    public static void setIsVisitorLogin(boolean visitorLogin) {
        isVisitorLogin = visitorLogin;
    }

    public static void setShowCertificationWithSilentLogin(boolean show) {
        showCertificationWithSilentLogin = show;
    }

    public static void initSDK(Activity activity, String ip, int channel, boolean landscape) {
        log("initSDK ip=" + ip + " channel=" + channel + " landscape=" + landscape);
        SDKManager.setActivity(activity);
        if (activity == null) {
            SDKEventBus.getDefault().post(1, 0, "init failed: no activity");
        } else {
            SDKEventBus.getDefault().post(1, 1, "init channel " + channel);
        }
    }

    /**
     * Type 1 logs in (keeping a user already logged in), 2 switches to a new user, 3 logs in a
     * visitor.
     */
    public static void doLogin(Activity activity, int type) {
        String user = UserManager.getInstance().getLoginUser();
        if (type != 1 || user == null) {
            user = (type == 3 ? "visitor" : "user") + (++userCount);
        }
        answerLogin(activity, user, type);
    }

    public static void doTicketLogin(Activity activity, String ticket) {
        answerLogin(activity, TextUtils.isEmpty(ticket) ? null : "ticket-" + ticket, 4);
    }

    private static void answerLogin(Activity activity, String user, int type) {
        log("login type " + type + " user " + user);
        if (activity == null || user == null) {
            SDKEventBus.getDefault().post(3, new LoginResult(0,
                    activity == null ? "login failed: SDK not initialised" : "login failed: empty ticket"));
            return;
        }
        UserManager.getInstance().setLoginUser(user);
        SDKEventBus.getDefault().post(3, new LoginResult(1,
                "{\"uid\":\"" + user + "\",\"loginType\":" + type + "}"));
    }

    public static void doLogout() {
        log("logout " + UserManager.getInstance().getLoginUser());
        UserManager.getInstance().setLoginUser(null);
        SDKEventBus.getDefault().post(6);
    }

    public static void doExit(Activity activity) {
        log("exit " + activity);
        SDKEventBus.getDefault().post(7);
    }

    public static void doOpenUserCenter(Activity activity) {
        log("open user centre for " + UserManager.getInstance().getLoginUser());
    }

    public static void doSubmitEnterGameEvent() {
        log("submit enter-game event for " + UserManager.getInstance().getLoginUser());
    }

    public static void doSubmitRoleInfo(RoleInfo info, int loginType) {
        log("submit role info " + info + " loginType=" + loginType);
    }

    /**
     * What the SDK's real-name screen does when the logged-in user binds: it stores the record
     * (JSON as the real-name query answers it) and answers event 9.
     */
    public static void bindCertification(String record) {
        String user = UserManager.getInstance().getLoginUser();
        if (user == null) {
            SDKEventBus.getDefault().post(9, 0, "bind failed: no user logged in");
            return;
        }
        certificationRecords.put(user, record);
        SDKEventBus.getDefault().post(9, 1, "bound " + user);
    }

    public static void doGetPlayerCertificationInfo(Activity activity) {
        String user = UserManager.getInstance().getLoginUser();
        String record = user == null ? null : certificationRecords.get(user);
        if (record == null) {
            SDKEventBus.getDefault().post(16, 0, user == null ? "no user logged in" : "no real-name record for " + user);
        } else {
            SDKEventBus.getDefault().post(16, 1, record);
        }
    }

    public static void onResume() {
        log("onResume");
    }

    public static void onPause() {
        log("onPause");
    }

    public static void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        log("onRequestPermissionResult " + requestCode + " " + Arrays.toString(permissions)
                + " " + Arrays.toString(grantResults));
    }
}
