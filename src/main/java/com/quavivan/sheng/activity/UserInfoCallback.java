package com.quavivan.sheng.activity;

import android.content.Intent;

/**
 * The conversation peers are stored: asks the message list to redraw with their nicks and the
 * drawer to show the unread count.
 */
public class UserInfoCallback {
    final MainActivity activity;

    UserInfoCallback(MainActivity activity) {
        this.activity = activity;
    }

    public void onUsersLoaded() {
        activity.sendBroadcast(new Intent("com.langu.aiai.REFRESH_PRIVATE_MESSAGE"));
        activity.refreshUnreadCount();
    }
}
