/*
 * Restores full window opacity on the own tab's host activity when the status popup closes. The
 * attributes are read, changed and written back, because the window only applies them through
 * setAttributes.
 */
package com.quavivan.sheng.activity.fragment;

import android.view.WindowManager;
import android.widget.PopupWindow;

/** The status popup closed: undims the window. */
class PopupDismissListener implements PopupWindow.OnDismissListener {
    final OwnFragment fragment;

    PopupDismissListener(OwnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = fragment.activity.getWindow().getAttributes();
        lp.alpha = 1f;
        fragment.activity.getWindow().setAttributes(lp);
    }
}
