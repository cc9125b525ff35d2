/*
 * Handles a tap on a home-list call icon. It reads the UserModel stored as the view's tag, saves
 * its group id through UserManager.setGroupId, then opens CallingForCustomerActivity for that
 * user.
 */
package com.quavivan.sheng.adapter;

import android.view.View;

import com.quavivan.sheng.UserManager;
import com.quavivan.sheng.activity.p2p.CallingForCustomerActivity;
import com.quavivan.sheng.model.UserModel;

class CallClickListener implements View.OnClickListener {

    final HomeUserAdapter owner;

    CallClickListener(HomeUserAdapter adapter) {
        this.owner = adapter;
    }

    public void onClick(View v) {
        UserModel user = (UserModel) v.getTag();
        // A view with no tag does nothing.
        if (user != null) {
            UserManager.setGroupId(user.getGroupId());
            CallingForCustomerActivity.launch(owner.activity, user, 1);
        }
    }
}
