package com.quavivan.sheng.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Forwards a voice tap to the adapter's listener. The listener is read at click time, so it must
 * be set by then.
 */
class VoicePlayClickListener implements View.OnClickListener {

    final HomeUserAdapter owner;
    final ImageView playIcon;
    final ImageView soundIcon;
    final TextView durationView;
    final int position;

    VoicePlayClickListener(HomeUserAdapter adapter, ImageView imageView, ImageView imageView2, TextView textView, int i) {
        this.owner = adapter;
        this.playIcon = imageView;
        this.soundIcon = imageView2;
        this.durationView = textView;
        this.position = i;
    }

    public void onClick(View v) {
        owner.listener.onVoicePlay(playIcon, soundIcon, durationView, position);
    }
}
