/*
 * Reads and writes typed values in one private SharedPreferences file, using SpKey constant names
 * as the keys. Access goes through a single shared instance.
 */
package com.quavivan.sheng.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavivan.sheng.MCApplication;

/**
 * The app's settings and server switches in the SharedPreferences file "sheng".
 */
public class PropertiesUtil {

    public static final String DEFAULT_SERVER_URL = "http://localhost:8686/";

    private static final PropertiesUtil instance = new PropertiesUtil();

    /**
     * The stored key is the constant's name(). Renaming a constant therefore leaves any value
     * saved under the old name unreachable.
     */
    public enum SpKey {
        CHAT_FREESWITCH, VERSION, LOGOUT_AD, FEED_AD, POPUP_AD, SEND_GIFTSWITCH, DYNAMIC_SWITCH, ROOM_SWITCH,
        CASH_SWITCH, CHARGE_SWITCH, REAL_FACESWITCH, WHITE_LISTSWITCH, SAY_HISWITCH, SERVER_URL, USER, PUSH_TOKEN,
        SHIELD_IDS
    }

    public static PropertiesUtil getInstance() {
        return instance;
    }

    /**
     * The file is looked up on every call through the application instance, so the singleton holds
     * no Context. It must not be used before MCApplication exists.
     */
    private SharedPreferences sp() {
        return MCApplication.getInstance().getSharedPreferences("sheng", Context.MODE_PRIVATE);
    }

    public int getInt(SpKey key, int defValue) {
        return sp().getInt(key.name(), defValue);
    }

    public void setInt(SpKey key, int value) {
        // apply() writes to disk asynchronously, but it updates the in-memory values at once, so a
        // read right afterwards sees the new value.
        sp().edit().putInt(key.name(), value).apply();
    }

    public String getString(SpKey key, String defValue) {
        return sp().getString(key.name(), defValue);
    }

    public void setString(SpKey key, String value) {
        sp().edit().putString(key.name(), value).apply();
    }
}
