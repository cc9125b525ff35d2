/*
 * Touch handler for the own tab's status popup. An ACTION_OUTSIDE event dismisses it and is
 * reported as consumed; every other touch returns false so the popup's own views handle it.
 */
package com.quavivan.sheng.activity.fragment;

import android.view.MotionEvent;
import android.view.View;

/** A touch outside the status popup closes it. */
class PopupTouchListener implements View.OnTouchListener {
    final OwnFragment fragment;

    PopupTouchListener(OwnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            fragment.popupWindow.dismiss();
            return true;
        }
        return false;
    }
}
