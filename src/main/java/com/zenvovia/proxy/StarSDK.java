/*
 * Wraps XSDK behind a lazily built singleton: public methods such as initSDK, login, logout and
 * exitSDK forward requests to XSDK, and results come back asynchronously through the @Subscribe
 * methods on SDKEventBus, which relay them to the IStarEvent given to initSDK. The instance
 * registers itself on the event bus and for application activity lifecycle callbacks when first
 * created, so resume, pause and permission results also reach XSDK. Login flags and one pending
 * CertificationInfoListener are kept between a request and its bus callback, so each certification
 * query is answered at most once.
 */
package com.zenvovia.proxy;

import android.app.Activity;

import com.doraemon.util.Utils;
import com.zenvovia.proxy.bean.CertificationInfo;
import com.zenvovia.proxy.bean.UserExtraData;
import com.zenvovia.proxy.star.ActivityCallbackAdapter;
import com.zenvovia.proxy.star.DefaultStarEvent;
import com.zenvovia.proxy.star.IStarEvent;
import com.zenvovia.proxy.util.ToastUtil;
import com.gamesdk.sdk.api.XSDK;
import com.gamesdk.sdk.common.manager.UserManager;
import com.gamesdk.sdk.common.sdk.SDKManager;
import com.gamesdk.sdk.common.utils.LogUtil;
import com.star.libtrack.core.TrackCore;
import com.seldenix.component.bean.RoleInfo;
import com.seldenix.component.mvp.model.LoginResult;
import com.seldenix.doraemon.event.SDKEventBus;
import com.seldenix.doraemon.event.Subscribe;
import com.seldenix.doraemon.utils.CheckUtil;
import com.seldenix.doraemon.utils.logger.SDKLoggerUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StarSDK extends ActivityCallbackAdapter {

    /**
     * Receives every relayed result; may be null until initSDK runs, which is why handlers go
     * through getStarEvent.
     */
    private IStarEvent mEvent;
    /**
     * At most one pending certification query; set by getPlayerCertificationInfo, cleared after
     * its single callback or by login and logout, so a later result with no listener is only
     * logged.
     */
    private CertificationInfoListener mCertificationListener;

    /**
     * Set by login(true) and consumed by the next successful login result to pick
     * onSwitchAccountResult over onLoginResult.
     */
    private boolean switchAccount = false;
    /**
     * Whether the last successful login was a switch; trackRoleEvent reads it to choose login type
     * 2 rather than 1.
     */
    private boolean loginSwitched = false;

    public static StarSDK getInstance() {
        return SingleHolder.INSTANCE;
    }

    /**
     * The IStarEvent is stored before XSDK starts, so handlers that run afterwards relay to it
     * rather than to the default.
     */
    public void initSDK(Activity activity, String glmChannel, Map<String, String> metaMaps, IStarEvent mEvent) {
        this.mEvent = mEvent;
        // Non-numeric channel strings fall back to 1, e.g. "12" gives 12 and "abc" gives 1.
        int channelId = 1;
        if (CheckUtil.isNumeric(glmChannel)) {
            channelId = Integer.parseInt(glmChannel);
        }

        String visitorLogin = "";
        String certificationWithSilentLogin = "";
        String ip = "";
        String gameOrientation = "";

        // Each option stays empty when absent, and the flags below are on only for the exact
        // lowercase value, so "TRUE" or a missing key both mean false.
        if (metaMaps != null) {
            if (metaMaps.containsKey("X_SILENT_LOGIN")) {
                visitorLogin = metaMaps.get("X_SILENT_LOGIN");
            }
            if (metaMaps.containsKey("X_ANTI_ADDICTION")) {
                certificationWithSilentLogin = metaMaps.get("X_ANTI_ADDICTION");
            }
            if (metaMaps.containsKey("IP")) {
                ip = metaMaps.get("IP");
            }
            if (metaMaps.containsKey("Game_Orientation")) {
                gameOrientation = metaMaps.get("Game_Orientation");
            }
        }

        XSDK.setIsVisitorLogin("true".equals(visitorLogin));
        XSDK.setShowCertificationWithSilentLogin("true".equals(certificationWithSilentLogin));

        // Orientation is passed as a boolean that is true only for "landscape"; any other value,
        // including empty, counts as not landscape.
        XSDK.initSDK(activity, ip, channelId, "landscape".equals(gameOrientation));
    }

    @Subscribe(event = 1)
    public void onInitSuccess(int resultCode, String message) {
        // Relays the init outcome unchanged; the log treats result code 1 as success.
        ToastUtil.logd("初始化成功?" + (resultCode == 1));
        getStarEvent().onInitResult(resultCode, message);
    }

    @Subscribe(event = 3)
    public void onReceiverLoginResult(LoginResult loginResult) {
        // Result code 1 is success; on failure switchAccount and loginSwitched are left unchanged.
        if (loginResult.getResultCode() == 1) {
            ToastUtil.logd("login success；" + loginResult.getData());
            if (switchAccount) {
                getStarEvent().onSwitchAccountResult(loginResult.getData());
            } else {
                getStarEvent().onLoginResult(loginResult.getData());
            }
            // Record whether this login was a switch for later role reports, then reset so the
            // next result counts as a plain login unless login(true) is called again.
            loginSwitched = switchAccount;
            switchAccount = false;
        } else {
            ToastUtil.logd("login failed." + loginResult.getData());
            getStarEvent().onLoginFail(loginResult.getData());
        }
    }

    /**
     * Clearing the switch flag first makes a successful ticket login report through onLoginResult.
     */
    public void ticketLogin(String ticket) {
        switchAccount = false;
        XSDK.doTicketLogin(SDKManager.getActivity(), ticket);
    }

    /**
     * Drops any pending certification listener. Visitor mode always uses login type 3 and leaves
     * the switch flag untouched; otherwise type 2 is a switch and type 1 a normal login.
     */
    public void login(boolean switchAccount) {
        if (mCertificationListener != null) {
            mCertificationListener = null;
        }
        if (XSDK.isVisitorLogin) {
            XSDK.doLogin(SDKManager.getActivity(), 3);
        } else {
            this.switchAccount = switchAccount;
            XSDK.doLogin(SDKManager.getActivity(), this.switchAccount ? 2 : 1);
        }
    }

    /**
     * Clears the pending certification listener before asking XSDK to log out; the bus handler
     * onLogoutResult relays the logout notification.
     */
    public void logout() {
        if (mCertificationListener != null) {
            mCertificationListener = null;
        }
        ToastUtil.logd("登出");
        XSDK.doLogout();
    }

    @Subscribe(event = 6)
    public void onLogoutResult() {
        ToastUtil.logd("注销成功");
        getStarEvent().onLogoutResult();
    }

    /**
     * Only asks XSDK to exit; onExitApp, subscribed to event 7, is what forwards onExitGame to the
     * game.
     */
    public void exitSDK() {
        ToastUtil.logd("退出");
        XSDK.doExit(SDKManager.getActivity());
    }

    @Subscribe(event = 7)
    public void onExitApp() {
        SDKLoggerUtil.getLogger().i("退出应用");
        getStarEvent().onExitGame();
    }

    /**
     * Opens the user center and returns whether UserManager holds a logged-in user at the moment
     * of the call.
     */
    public boolean showAccountCenter() {
        XSDK.doOpenUserCenter(SDKManager.getActivity());
        return UserManager.getInstance().getLoginUser() != null;
    }

    /**
     * Only data type 3 triggers reporting, sending the enter-game event and then role info; null
     * data and other types are ignored.
     */
    public void submitExtraData(UserExtraData data) {
        if (data == null) {
            return;
        }
        if (data.getDataType() == 3) {
            XSDK.doSubmitEnterGameEvent();
            trackRoleEvent(data);
        }
    }

    /**
     * Forwards the event name and map to TrackCore as a custom event.
     */
    public void reportEvent(Activity activity, String eventName, Map<String, Object> kvMap) {
        ToastUtil.logd("reportEvent:" + eventName);
        TrackCore.getInstance().submitCustomEvent(eventName, kvMap);
    }

    //角色事件上报埋点
    private void trackRoleEvent(UserExtraData data) {
        // Any exception while building or submitting role info is caught and printed, so it never
        // reaches submitExtraData's caller.
        try {
            RoleInfo info = new RoleInfo();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            // The creation time is read as epoch milliseconds and formatted in the device's
            // default time zone, e.g. 0 gives "1970-01-01 00:00:00" on a UTC device.
            info.setRoleCreateTime(simpleDateFormat.format(new Date(data.getRoleCreateTime())));
            info.setServerName(data.getServerName());
            info.setServerID(data.getServerID()+"");
            info.setRoleID(data.getRoleID());
            info.setRoleName(data.getRoleName());
            info.setRoleLevel(data.getRoleLevel());
            // Login type mirrors login(): 3 in visitor mode, 2 if the last successful login was a
            // switch, else 1.
            int loginType = XSDK.isVisitorLogin ? 3 : this.loginSwitched ? 2 : 1;
            XSDK.doSubmitRoleInfo(info, loginType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取实名认证的角色信息
    public void getPlayerCertificationInfo(CertificationInfoListener listener) {
        // Replaces any listener still waiting, so only the latest caller is answered; it is called
        // only from certificationConfig or callbackDefaultCertificationInfo.
        mCertificationListener = listener;
        XSDK.doGetPlayerCertificationInfo(SDKManager.getActivity());
    }

    //绑定实名认证结果
    @Subscribe(event = 9)
    public void onBindCertificationResult(int resultCode, String message) {
        // After a successful binding the info is queried again only when a listener is waiting, so
        // it gets the updated data; failures just log and leave the listener pending.
        if (resultCode == 1) {
            LogUtil.d("实名认证成功");
            if (mCertificationListener != null) {
                XSDK.doGetPlayerCertificationInfo(SDKManager.getActivity());
            }
        } else {
            LogUtil.d("实名认证失败" + message);
        }
    }

    //获取实名认证信息回调
    @Subscribe(event = 16)
    public void onPlayerCertificationInfoResult(int resultCode, String message) {
        // Code 1 with a parseable JSON message goes to certificationConfig; any other code or
        // malformed JSON hands the listener the default info with status and age -1.
        if (resultCode == 1) {
            LogUtil.d("实名认证信息回调成功：" + message);
            try {
                certificationConfig(new JSONObject(message));
            } catch (JSONException e) {
                e.printStackTrace();
                LogUtil.d("实名认证信息查询失败：" + message);
                callbackDefaultCertificationInfo();
            }
        } else {
            LogUtil.d("实名认证信息查询失败：" + message);
            callbackDefaultCertificationInfo();
        }
    }


    private void certificationConfig(JSONObject object) {
        // Stays -1 unless has_adult is 0, 1, 3 or 4, which set it to 1.
        int certificationStat = -1;
        // A missing age gives -1, a missing identity an empty string, and a missing
        // real_name_switch counts as 1, which leads to the default info.
        int playerAge = object.optInt("age", -1);
        String playerIdentityCode = object.optString("identity");
        int gameCertifySwitch = object.optInt("real_name_switch", 1);
        // 只有开关为3时才解析实名信息，否则回调默认信息
        if (gameCertifySwitch != 3) {
            callbackDefaultCertificationInfo();
            return;
        }
        int haveAdult = object.optInt("has_adult", -1);
        // With no has_adult value the method returns without calling the listener, which stays
        // pending.
        if (haveAdult == -1) {
            return;
        }
        // 未知的 has_adult 值按未认证(-1)回调，年龄保持原值
        switch (haveAdult) {
            // Example: {"real_name_switch":3,"has_adult":0} yields status 1, age 17, identity "";
            // adding "age":30 keeps the age at 30.
            case 0:
            case 3:
                if (playerAge == -1) {
                    playerAge = 17;
                }
                certificationStat = 1;
                break;
            // Values 1 and 4 default a missing age to 18 instead of 17.
            case 1:
            case 4:
                if (playerAge == -1) {
                    playerAge = 18;
                }
                certificationStat = 1;
                break;
            // A has_adult of 5 returns without a callback, leaving the listener pending.
            case 5:
                return;
            default:
                break;
        }
        // One-shot delivery: the listener is cleared right after its single call.
        if (mCertificationListener != null) {
            mCertificationListener.onResult(new CertificationInfo(certificationStat, playerAge, playerIdentityCode, ""));
            mCertificationListener = null;
        }
    }

    /**
     * Sends all-default info to a waiting listener once and clears it; with no listener it does
     * nothing.
     */
    private void callbackDefaultCertificationInfo() {
        if (mCertificationListener != null) {
            LogUtil.d("callback default certification info");
            mCertificationListener.onResult(CertificationInfo.createDefaultCertificationInfo());
            mCertificationListener = null;
        }

    }

    /**
     * Registered with the application, so XSDK is resumed and paused along with every activity in
     * the app.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        LogUtil.e("onResume");
        XSDK.onResume();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        LogUtil.e("onPause");
        XSDK.onPause();
    }

    /**
     * Falls back to a DefaultStarEvent when initSDK was never called or was given null, so bus
     * handlers never call through a null reference.
     */
    public IStarEvent getStarEvent() {
        if (mEvent == null) {
            mEvent = new DefaultStarEvent();
        }
        return mEvent;
    }

    /**
     * Permission results are handed to XSDK unchanged.
     */
    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        XSDK.onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    private StarSDK() {
        SDKEventBus.getDefault().register(this);
        Utils.getApp().registerActivityLifecycleCallbacks(this);
    }

    /**
     * The JVM initializes this holder, and so builds the singleton, only on first access from
     * getInstance.
     */
    private static class SingleHolder {
        public static final StarSDK INSTANCE = new StarSDK();
    }
}
