/*
 * Gallery option of the dynamics photo sheet: it dismisses the sheet first, then hands off to the
 * fragment's pickPhoto.
 */
package com.quavivan.sheng.activity.fragment;

import android.app.AlertDialog;
import android.view.View;

/**
 * Photo sheet: pick a photo from the gallery.
 */
class PickPhotoClickListener implements View.OnClickListener {
    final TabDynamicFragment fragment;
    final AlertDialog dialog;

    PickPhotoClickListener(TabDynamicFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.pickPhoto();
    }
}
