/*
 * Holds one static Object shared by every caller that sets or reads it.
 */
package com.quavivan.sheng.dialog.city;

/**
 * Cached city data.
 */
public class CitycodeUtil {

    public static Object model;
}
