package com.quavivan.sheng.activity;

import android.view.View;

/** "确定" on the exit confirmation. */
class ExitConfirmClickListener implements View.OnClickListener {
    final MainActivity activity;

    ExitConfirmClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
