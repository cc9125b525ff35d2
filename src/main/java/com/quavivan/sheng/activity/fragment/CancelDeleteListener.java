package com.quavivan.sheng.activity.fragment;

import android.view.View;

/**
 * 取消 in the delete confirmation: nothing to do, the dialog closes itself.
 */
class CancelDeleteListener implements View.OnClickListener {
    final TabMessageFragment fragment;

    CancelDeleteListener(TabMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
