/*
 * Treats null and any numeric zero, such as 0L or 0.0, as the same empty value.
 */
package com.quavivan.sheng.util;

public class NumericUtil {

    public static boolean isNullOr0(Number number) {
        return number == null || number.doubleValue() == 0;
    }
}
