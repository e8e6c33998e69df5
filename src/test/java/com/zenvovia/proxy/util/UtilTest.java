/*
 * Robolectric tests that check two things: ToastUtil writes to the Android log only while its
 * static debug flag is on, and ArraysUtil.contain handles a match, a miss, an empty array and a
 * null array. ShadowLog keeps what was logged, and logged() reads it back by tag.
 */
package com.zenvovia.proxy.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvovia.proxy.bean.CertificationInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @After
    public void tearDown() {
        // The flag is static and toastUtilLogsOnlyInDebug turns it off, so it is reset here to
        // keep results the same whatever order the tests run in.
        ToastUtil.isDebug = true;
    }

    private static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void toastUtilLogsOnlyInDebug() {
        ToastUtil.logd("hello");
        ToastUtil.dump(new CertificationInfo(1, 18, "ID", "x"));
        // After this, log("shen", "hidden") must leave nothing, so the "shen" tag holds only the
        // "hello" written by logd.
        ToastUtil.isDebug = false;
        ToastUtil.log("shen", "hidden");

        assertEquals(List.of("hello"), logged("shen"));
        assertEquals(List.of("dump--------CertificationInfo", "extInfo---x", "identity---ID",
                "certificationStat---1", "playerAge---18"), logged("dump"));
    }

    @Test
    public void arraysUtilContain() {
        assertTrue(ArraysUtil.contain(new Object[]{"a", 2}, 2));
        assertFalse(ArraysUtil.contain(new Object[]{"a", 2}, "b"));
        assertFalse(ArraysUtil.contain(new Object[0], "a"));
        // A null array is expected to give false, not to throw.
        assertFalse(ArraysUtil.contain(null, "a"));
    }
}
