/*
 * Opens the fans screen for the signed-in user. The user id is read from UserManager at click
 * time, not when the listener is built.
 */
package com.quavivan.sheng.activity.fragment;

import android.view.View;

import com.quavivan.sheng.UserManager;
import com.quavivan.sheng.activity.FansActivity;

/**
 * The friends button of the message tab opens the signed-in user's fans.
 */
class MoreClickListener implements View.OnClickListener {
    final TabMessageFragment fragment;

    MoreClickListener(TabMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FansActivity.launch(fragment.getActivity(), UserManager.getUser().getUserId());
    }
}
