/*
 * Tap handler for the dynamics-tab guide dialog; dismissing that dialog is its whole effect.
 */
package com.quavivan.sheng.activity.fragment;

import android.app.AlertDialog;
import android.view.View;

/**
 * A tap on the dynamics guide closes it.
 */
class GuideClickListener implements View.OnClickListener {
    final TabDynamicFragment fragment;
    final AlertDialog dialog;

    GuideClickListener(TabDynamicFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
