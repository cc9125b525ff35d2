package com.quavivan.sheng.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Login-state broadcasts for MainActivity: a failed init shows the error dialog, a forced
 * offline or an expired sign-in signs in again; a new message loads its sender's user.
 */
class LoginStateReceiver extends BroadcastReceiver {
    final MainActivity activity;

    LoginStateReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.langu.aiai.LOGIN_FAIL".equals(action)) {
            activity.errorDialog.show();
        } else if ("com.langu.aiai.LOGIN_SUCCES".equals(action)) {
            activity.hasLoggedIn = true;
        } else if ("com.langu.aiai.FREEZE".equals(action)) {
            activity.updateFreezeState();
        } else if ("com.langu.aiai.REFRESH_USERINFO".equals(action)) {
            activity.refreshOwnFragment();
        } else if ("com.langu.aiai.RECEIVE_PRIVATE_MESSAGE".equals(action)) {
            activity.loadUserInfo();
        } else {
            new ReLoginClickListener(activity).onClick(null);
        }
    }
}
