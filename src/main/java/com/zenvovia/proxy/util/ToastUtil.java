/*
 * Debug logging helpers gated by a static flag, plus a reflective dump of an object's declared
 * field values.
 */
package com.zenvovia.proxy.util;

import android.util.Log;

import java.lang.reflect.Field;

public class ToastUtil {
    /**
     * The flag is public and mutable, so setting it to false at runtime silences log, logd and
     * dump together.
     */
    public static boolean isDebug = true;

    public static void logd(String msg) {
        ToastUtil.log("shen", msg);
    }

    public static void log(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }

    /**
     * This lists only fields declared by the object's own class, not inherited ones, and makes
     * each one accessible first. A null object throws NullPointerException.
     */
    public static void dump(Object object) {
        log("dump", "dump--------" + object.getClass().getSimpleName());
        Field[] fields = object.getClass().getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            try {
                log("dump", field.getName() + "---" + field.get(object));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
