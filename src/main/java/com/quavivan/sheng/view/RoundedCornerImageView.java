/*
 * Clips all image drawing to a rounded rectangle that matches the current view size, before
 * ImageView draws.
 */
package com.quavivan.sheng.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose content is clipped to a rectangle with rounded corners (6dp).
 */
public class RoundedCornerImageView extends ImageView {
    private final Path path = new Path();
    private final float radius;

    public RoundedCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 6 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw from getWidth and getHeight, so a size change needs no
        // extra handling; reset drops the old rectangle.
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        // Clipping must come before super.onDraw so the image is drawn inside the shape.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
