/*
 * Drives the shared StarSDK singleton through init, login, the account centre, exit, role
 * submission, event tracking and real-name queries. It checks what the game is told through
 * IStarEvent and what the XSDK and TrackCore logs record. XSDK.bindCertification sets the
 * real-name record that later certification queries read.
 */
package com.zenvovia.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.gamesdk.sdk.api.XSDK;
import com.zenvovia.proxy.bean.CertificationInfo;
import com.zenvovia.proxy.bean.UserExtraData;
import com.zenvovia.proxy.star.IStarEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StarSDKTest {

    /** What the game was told, in order. */
    private final List<String> told = new ArrayList<>();
    /**
     * Every CertificationInfo that a query delivered to certificationListener, in order.
     */
    private final List<CertificationInfo> certifications = new ArrayList<>();
    private Activity activity;
    /**
     * The same instance serves every test, which is why setUp resets it.
     */
    private final StarSDK sdk = StarSDK.getInstance();

    /**
     * Turns each callback into one line in told, for example init 1 init channel 12.
     */
    private final IStarEvent game = new IStarEvent() {
        public void onInitResult(int result, String message) { told.add("init " + result + " " + message); }
        public void onLoginResult(String message) { told.add("login " + message); }
        public void onLoginFail(String message) { told.add("fail " + message); }
        public void onSwitchAccountResult(String message) { told.add("switch " + message); }
        public void onLogoutResult() { told.add("logout"); }
        public void onExitGame() { told.add("exit"); }
    };

    private final CertificationInfoListener certificationListener = new CertificationInfoListener() {
        public void onResult(CertificationInfo info) { certifications.add(info); }
    };

    private void init(String channel, Map<String, String> meta) {
        sdk.initSDK(activity, channel, meta, game);
    }

    @Before
    public void setUp() {
        // Re-initialising on channel 7 and logging out gives every test an initialised, logged-out
        // SDK. Clearing told and the logs afterwards hides these set-up calls.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        init("7", null);
        sdk.logout();
        told.clear();
        ShadowLog.clear();
    }

    private static String lastXsdkLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("XSDK");
        // Null when XSDK logged nothing.
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    @Test
    public void initAnswersGame() {
        Map<String, String> meta = new HashMap<>();
        meta.put("IP", "127.0.0.1");
        meta.put("Game_Orientation", "landscape");
        init("12", meta);
        assertEquals(Collections.singletonList("init 1 init channel 12"), told);
        assertEquals("initSDK ip=127.0.0.1 channel=12 landscape=true", lastXsdkLog());
    }

    @Test
    public void initParsesChannelAndFlags() {
        Map<String, String> meta = new HashMap<>();
        meta.put("X_SILENT_LOGIN", "true");
        meta.put("X_ANTI_ADDICTION", "TRUE");
        meta.put("Game_Orientation", "portrait");
        init("12a", meta);
        // 12a is not all digits and falls back to channel 1, as the empty channel below does; with
        // no IP key, ip is empty.
        assertEquals("initSDK ip= channel=1 landscape=false", lastXsdkLog());
        // Silent login true with anti-addiction TRUE gives visitor login on and
        // certification-with-silent-login off; below, 1 with true gives the reverse.
        assertTrue(XSDK.isVisitorLogin);
        assertFalse(XSDK.showCertificationWithSilentLogin);

        meta.put("X_SILENT_LOGIN", "1");
        meta.put("X_ANTI_ADDICTION", "true");
        init("", meta);
        assertEquals("initSDK ip= channel=1 landscape=false", lastXsdkLog());
        assertFalse(XSDK.isVisitorLogin);
        assertTrue(XSDK.showCertificationWithSilentLogin);
    }

    @Test
    public void loginRoutesResults() {
        // Expected order in told: login type 1, switch type 2, ticket login type 4 as ticket-t9, a
        // failure for the empty ticket, the re-init's line, then type 3.
        sdk.login(false);
        sdk.login(true);
        sdk.ticketLogin("t9");
        sdk.ticketLogin("");
        init("7", Collections.singletonMap("X_SILENT_LOGIN", "true"));
        // With silent login on, login(true) answers as a visitor login of type 3, not as a switch.
        sdk.login(true);
        assertTrue(told.get(0), told.get(0).matches("login \\{\"uid\":\"user\\d+\",\"loginType\":1}"));
        assertTrue(told.get(1), told.get(1).matches("switch \\{\"uid\":\"user\\d+\",\"loginType\":2}"));
        assertEquals("login {\"uid\":\"ticket-t9\",\"loginType\":4}", told.get(2));
        assertEquals("fail login failed: empty ticket", told.get(3));
        // Index 4 is the init line from the re-init and is left unchecked.
        assertTrue(told.get(5), told.get(5).matches("login \\{\"uid\":\"visitor\\d+\",\"loginType\":3}"));
    }

    @Test
    public void logoutAndExitAnswerGame() {
        sdk.login(false);
        // True while logged in; the call also logs a line starting open user centre.
        assertTrue(sdk.showAccountCenter());
        assertTrue(lastXsdkLog().startsWith("open user centre"));
        sdk.logout();
        assertFalse(sdk.showAccountCenter());
        sdk.exitSDK();
        // told[0] is the login, since the logout from setUp was cleared.
        assertEquals("logout", told.get(1));
        assertEquals("exit", told.get(2));
    }

    private static UserExtraData role(int type) {
        UserExtraData data = new UserExtraData();
        data.setDataType(type);
        // Month 0 is January, so this is 2 January 2024 at 03:04:05 in the default time zone,
        // which is the text expected in the role log.
        data.setRoleCreateTime(new GregorianCalendar(2024, 0, 2, 3, 4, 5).getTimeInMillis());
        data.setServerName("S1");
        data.setServerID(101);
        data.setRoleID("r1");
        data.setRoleName("Hero");
        data.setRoleLevel("9");
        return data;
    }

    @Test
    public void enterGameSubmitsRoleInfoWithLoginType() {
        sdk.login(true);
        // login(true) made this session a switch, so the role info reports loginType=2, and the
        // enter-game event is logged just before it.
        sdk.submitExtraData(role(3));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("XSDK");
        assertTrue(logs.get(logs.size() - 2).msg.startsWith("submit enter-game event for user"));
        assertEquals("submit role info RoleInfo{roleCreateTime=2024-01-02 03:04:05, serverName=S1, serverID=101, "
                + "roleID=r1, roleName=Hero, roleLevel=9} loginType=2", lastXsdkLog());

        // A switch that failed (here: SDK not initialised) keeps the last login's type.
        sdk.login(false);
        sdk.initSDK(null, "7", null, game);
        sdk.login(true);
        sdk.submitExtraData(role(3));
        assertTrue(lastXsdkLog().endsWith("loginType=1"));
        init("7", Collections.singletonMap("X_SILENT_LOGIN", "true"));
        // Re-initialising with silent login on is enough to report type 3 here, with no login call
        // in between.
        sdk.submitExtraData(role(3));
        assertTrue(lastXsdkLog().endsWith("loginType=3"));

        ShadowLog.clear();
        sdk.submitExtraData(role(2));
        sdk.submitExtraData(null);
        // Only data type 3 submits anything; type 2 and null log nothing under XSDK.
        assertTrue(ShadowLog.getLogsForTag("XSDK").isEmpty());
    }

    @Test
    public void reportEventReachesTracking() {
        sdk.reportEvent(activity, "level_up", Collections.<String, Object>singletonMap("level", 3));
        // The event name and its parameter map reach the TrackCore log as its first line.
        assertEquals("submitCustomEvent level_up {level=3}", ShadowLog.getLogsForTag("TrackCore").get(0).msg);
    }

    /**
     * Binds record, queries once and requires exactly one immediate answer, with the record as the
     * failure message.
     */
    private CertificationInfo certificationFor(String record) {
        certifications.clear();
        XSDK.bindCertification(record);
        sdk.getPlayerCertificationInfo(certificationListener);
        assertEquals(record, 1, certifications.size());
        return certifications.get(0);
    }

    private static void assertInfo(int stat, int age, String identity, CertificationInfo info) {
        assertEquals(stat, info.getCertificationStat());
        assertEquals(age, info.getPlayerAge());
        assertEquals(identity, info.getIdentity());
    }

    @Test
    public void certificationInfoAnswersListenerOnce() {
        sdk.login(false);
        assertInfo(1, 18, "ID1", certificationFor("{\"real_name_switch\":3,\"has_adult\":1,\"identity\":\"ID1\"}"));
        XSDK.bindCertification("{\"real_name_switch\":3,\"has_adult\":0}");
        // A later bind does not call the listener again once it has been answered.
        assertEquals(1, certifications.size());
    }

    @Test
    public void certificationInfoParsing() {
        sdk.login(false);
        // Switch 3 with has_adult 0 gives stat 1 and age 17, has_adult 4 takes the given age, and
        // has_adult 2 keeps the age but gives stat -1. No switch, or text that is not JSON, gives
        // -1, -1 and an empty identity.
        assertInfo(1, 17, "", certificationFor("{\"real_name_switch\":3,\"has_adult\":0}"));
        assertInfo(1, 30, "", certificationFor("{\"real_name_switch\":3,\"has_adult\":4,\"age\":30}"));
        assertInfo(-1, 20, "", certificationFor("{\"real_name_switch\":3,\"has_adult\":2,\"age\":20}"));
        assertInfo(-1, -1, "", certificationFor("{\"has_adult\":1,\"age\":20,\"identity\":\"ID\"}"));
        assertInfo(-1, -1, "", certificationFor("not json"));
    }

    @Test
    public void certificationFailureGivesDefaultInfo() {
        // Queried before login, and again after login with no record bound in this test, both
        // queries answer at once with -1, -1 and an empty identity.
        sdk.getPlayerCertificationInfo(certificationListener);
        sdk.login(false);
        sdk.getPlayerCertificationInfo(certificationListener);
        assertEquals(2, certifications.size());
        assertInfo(-1, -1, "", certifications.get(0));
        assertInfo(-1, -1, "", certifications.get(1));
    }

    @Test
    public void bindSuccessAsksAgainForWaitingListener() {
        sdk.login(false);
        XSDK.bindCertification("{\"real_name_switch\":3,\"has_adult\":5}");
        // has_adult 5 gives no answer yet, so the listener is left waiting.
        sdk.getPlayerCertificationInfo(certificationListener);
        assertTrue(certifications.isEmpty());

        XSDK.bindCertification("{\"real_name_switch\":3,\"has_adult\":4,\"age\":40,\"identity\":\"ID4\"}");
        // The next successful bind answers the waiting listener with the new record.
        assertEquals(1, certifications.size());
        assertInfo(1, 40, "ID4", certifications.get(0));
    }
}
