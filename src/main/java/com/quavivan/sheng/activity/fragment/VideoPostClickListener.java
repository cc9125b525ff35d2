/*
 * Video option of the release dialog: after dismissing it, launches PostDynamicActivity with the
 * title 发布视频. That title string is the only argument distinguishing this from the voice option.
 */
package com.quavivan.sheng.activity.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.quavivan.sheng.activity.PostDynamicActivity;

/**
 * Release dialog, video: the post screen for a video.
 */
class VideoPostClickListener implements View.OnClickListener {
    final TabDynamicFragment fragment;
    final AlertDialog dialog;

    VideoPostClickListener(TabDynamicFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        PostDynamicActivity.launch(fragment.getActivity(), "发布视频");
    }
}
