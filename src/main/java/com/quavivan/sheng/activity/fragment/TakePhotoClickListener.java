/*
 * Camera option of the dynamics photo sheet: the sheet is dismissed first, then the fragment's
 * takePhoto starts the capture.
 */
package com.quavivan.sheng.activity.fragment;

import android.app.AlertDialog;
import android.view.View;

/**
 * Photo sheet: take a photo with the camera.
 */
class TakePhotoClickListener implements View.OnClickListener {
    final TabDynamicFragment fragment;
    final AlertDialog dialog;

    TakePhotoClickListener(TabDynamicFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.takePhoto();
    }
}
