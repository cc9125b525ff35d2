package com.quavivan.sheng.activity;

import android.view.View;

import com.quavivan.sheng.task.LoginInitTask;

/** "重试" on the init error dialog: runs the app init again and reloads the drawer's figures. */
class RetryLoginClickListener implements View.OnClickListener {
    final MainActivity activity;

    RetryLoginClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new LoginInitTask(activity).execute();
        new BalanceRefreshRunnable(activity).run();
    }
}
