/*
 * execute loads the given user id through UserInfoTask. Once the answer is stored, onUser redraws
 * the own fragment and then checks the freeze state.
 */
package com.quavivan.sheng.task;

import com.quavivan.sheng.activity.MainActivity;
import com.quavivan.sheng.model.UserModel;

/** Reloads the user on return to the app: redraws the drawer and checks the freeze state. */
public class UserRefreshTask extends UserInfoTask {

    public UserRefreshTask(MainActivity activity) {
        super(activity);
    }

    public void execute(long userId) {
        load(userId);
    }

    @Override
    void onUser(UserModel user) {
        activity.refreshOwnFragment();
        activity.updateFreezeState();
    }
}
