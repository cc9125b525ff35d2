/*
 * Builds a rounded tag background whose 10 dp corner radius is converted with the system display
 * density, so the caller needs no Context.
 */
package com.quavivan.sheng.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class CornersUtil {

    /**
     * A rounded tag background: fill bgColor, a 1 px stroke in fontColor.
     */
    public static Drawable setHomeCorners(int fontColor, int bgColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(10 * Resources.getSystem().getDisplayMetrics().density);
        drawable.setColor(bgColor);
        drawable.setStroke(1, fontColor);
        return drawable;
    }
}
