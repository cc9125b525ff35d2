package com.quavivan.sheng.activity;

import android.app.AlertDialog;
import android.view.View;

/** "我知道了" on the new-user guide: closes it and shows the home tab's guide on its more button. */
class GuideDialogClickListener implements View.OnClickListener {
    final MainActivity activity;
    final AlertDialog dialog;

    GuideDialogClickListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.homeFragment.showGuide();
    }
}
