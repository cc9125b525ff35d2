/*
 * Picture-and-text option of the release dialog. It dismisses that dialog, then opens the
 * fragment's photo sheet, where the camera or gallery is chosen.
 */
package com.quavivan.sheng.activity.fragment;

import android.app.AlertDialog;
import android.view.View;

/**
 * Release dialog, picture and text: the photo sheet.
 */
class TextPostClickListener implements View.OnClickListener {
    final TabDynamicFragment fragment;
    final AlertDialog dialog;

    TextPostClickListener(TabDynamicFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.showPhotoDialog();
    }
}
