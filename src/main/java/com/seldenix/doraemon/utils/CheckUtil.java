package com.seldenix.doraemon.utils;

public final class CheckUtil {

    private CheckUtil() {
    }

    /**
     * True only for a non-empty string of digits.
     */
    public static boolean isNumeric(String str) {
        return str != null && str.matches("[0-9]+");
    }
}
