package com.quavivan.sheng;

import android.content.Context;
import android.text.Html;

/**
 * The notice message as HTML-formatted text, so its links take taps through the caller's
 * LinkMovementMethod.
 */
public class TextFormatter {

    public static CharSequence format(String msg, Context context) {
        return Html.fromHtml(msg);
    }
}
