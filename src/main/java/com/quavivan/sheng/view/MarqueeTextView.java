/*
 * Answering true from isFocused lets marquee text scroll even when the view never holds focus, so
 * several such views can scroll at once.
 */
package com.quavivan.sheng.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that reports itself focused, so its marquee keeps scrolling.
 */
public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
