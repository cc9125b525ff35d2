/*
 * Cancel button of the rest dialog: it only dismisses the dialog, so the user's mode is left
 * unchanged.
 */
package com.quavivan.sheng.activity.fragment;

import android.app.AlertDialog;
import android.view.View;

/** "取消" on the rest dialog. */
class RestCancelListener implements View.OnClickListener {
    final OwnFragment fragment;
    final AlertDialog dialog;

    RestCancelListener(OwnFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
