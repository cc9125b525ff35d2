package com.quavivan.sheng.activity.fragment;

import android.view.View;

import com.quavivan.sheng.download.DownloadService;

/**
 * The advert header of the message list downloads the first message advert.
 */
class AdClickListener implements View.OnClickListener {
    final TabMessageFragment fragment;

    AdClickListener(TabMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DownloadService.start(fragment.adverts.get(0), fragment.getActivity());
    }
}
