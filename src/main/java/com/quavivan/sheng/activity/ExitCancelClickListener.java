package com.quavivan.sheng.activity;

import android.view.View;

/** "取消" on the exit confirmation: the dialog closes itself, nothing else is left to do. */
class ExitCancelClickListener implements View.OnClickListener {
    final MainActivity activity;

    ExitCancelClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
