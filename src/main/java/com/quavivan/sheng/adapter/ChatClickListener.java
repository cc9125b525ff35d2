/*
 * Handles a tap on a home-list chat icon. It takes the UserModel from the view's tag, saves or
 * updates it through UserDao, then opens ChatActivity with that user's id.
 */
package com.quavivan.sheng.adapter;

import android.view.View;

import com.quavivan.sheng.activity.ChatActivity;
import com.quavivan.sheng.dao.UserDao;
import com.quavivan.sheng.model.UserModel;

class ChatClickListener implements View.OnClickListener {

    final HomeUserAdapter owner;

    ChatClickListener(HomeUserAdapter adapter) {
        this.owner = adapter;
    }

    public void onClick(View v) {

            UserModel userModel = (UserModel) v.getTag();
            // With no tag there is no action, and the save comes before the launch call.
            if (userModel != null) {
                UserDao.getInstance(owner.activity).saveOrUpdateUser(userModel);
                ChatActivity.launch(owner.activity, userModel.getUserId());
            }
    }
}
