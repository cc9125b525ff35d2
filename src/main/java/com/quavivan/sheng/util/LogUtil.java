/*
 * Sends debug messages to the Android log under the single tag "sheng".
 */
package com.quavivan.sheng.util;

import android.util.Log;

public class LogUtil {

    public static void d(String msg) {
        Log.d("sheng", msg);
    }
}
