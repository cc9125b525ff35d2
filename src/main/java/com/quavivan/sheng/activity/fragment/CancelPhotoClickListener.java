package com.quavivan.sheng.activity.fragment;

import android.app.AlertDialog;
import android.view.View;

/**
 * Photo sheet: cancel.
 */
class CancelPhotoClickListener implements View.OnClickListener {
    final TabDynamicFragment fragment;
    final AlertDialog dialog;

    CancelPhotoClickListener(TabDynamicFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
