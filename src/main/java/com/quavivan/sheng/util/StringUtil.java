/*
 * Provides null-tolerant string checks: blank means null, empty, or only characters that trim()
 * removes, such as spaces and tabs.
 */
package com.quavivan.sheng.util;

public class StringUtil {

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNotBlank(String s) {
        return !isBlank(s);
    }

    /**
     * The text without surrounding blanks; null gives "".
     */
    public static String contentFilter(String s) {
        return s == null ? "" : s.trim();
    }
}
