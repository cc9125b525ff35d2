/*
 * Reloads the stored user's own record through UserInfoTask, which stores the answer first, then
 * sets the main screen's mode from the freshly loaded user.
 */
package com.quavivan.sheng.task;

import com.quavivan.sheng.UserManager;
import com.quavivan.sheng.activity.MainActivity;
import com.quavivan.sheng.model.UserModel;

/** For a sex-1 user: reloads the user and applies the online mode. */
public class SexTask extends UserInfoTask {

    public SexTask(MainActivity activity) {
        super(activity);
    }

    public void execute() {
        load(UserManager.getUser().getUserId());
    }

    @Override
    void onUser(UserModel user) {
        activity.setMode(user.getMode());
    }
}
