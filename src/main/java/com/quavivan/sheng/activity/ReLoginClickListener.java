package com.quavivan.sheng.activity;

import android.view.View;

import com.quavivan.sheng.UserManager;

/** "重新登录": forgets the stored user and closes the main screen. */
class ReLoginClickListener implements View.OnClickListener {
    final MainActivity activity;

    ReLoginClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserManager.setUser(null);
        activity.finish();
    }
}
