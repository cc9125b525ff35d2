/*
 * Wraps one shared Gson instance that turns JSON text into objects or typed lists and back.
 */
package com.quavivan.sheng.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class JsonUtil {

    private static final Gson gson = new Gson();

    /**
     * Returns null for a blank string.
     */
    public static <T> List<T> Json2List(String json, Class<T> clazz) {
        if (StringUtil.isBlank(json)) {
            return null;
        }
        // TypeToken.getParameterized builds the List-of-clazz type at runtime, so Gson creates
        // clazz elements rather than generic maps.
        return gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    public static String Object2Json(Object object) {
        return gson.toJson(object);
    }

    public static <T> T Json2Object(String json, Class<T> clazz) {
        // Unlike Json2List, there is no blank check here.
        return gson.fromJson(json, clazz);
    }
}
