/*
 * Converts dp to whole pixels by delegating to ScreenUtil.dip2px, which rounds to nearest.
 */
package com.quavivan.sheng.util;

import android.content.Context;

public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return ScreenUtil.dip2px(context, dp);
    }
}
