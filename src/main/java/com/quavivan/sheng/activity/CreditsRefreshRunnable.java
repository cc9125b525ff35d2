package com.quavivan.sheng.activity;

import com.quavivan.sheng.UserManager;
import com.quavivan.sheng.task.UserRefreshTask;

/** After a chat (result 10086): reloads the signed-in user from the server. */
class CreditsRefreshRunnable implements Runnable {
    final MainActivity activity;

    CreditsRefreshRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new UserRefreshTask(activity).execute(UserManager.getUser().getUserId());
    }
}
