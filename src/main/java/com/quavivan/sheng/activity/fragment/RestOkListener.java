/*
 * Confirm button of the rest dialog. It sends mode 0 through a ModeRequest built on the fragment's
 * mainActivity, then dismisses the dialog in the same click.
 */
package com.quavivan.sheng.activity.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.quavivan.sheng.request.ModeRequest;

/** "确定" on the rest dialog: goes invisible (mode 0) and closes the dialog. */
class RestOkListener implements View.OnClickListener {
    final OwnFragment fragment;
    final AlertDialog dialog;

    RestOkListener(OwnFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new ModeRequest(fragment.mainActivity).send(0);
        dialog.dismiss();
    }
}
