/*
 * Forwards a tap on a home row's voice area to HomeUserAdapter's OnVoicePlayListener. It passes
 * the play icon, sound image, duration text and position captured when the row was bound.
 */
package com.quavivan.sheng.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class VoicePlayClickListener implements View.OnClickListener {

    final HomeUserAdapter owner;
    final ImageView playIcon;
    final ImageView soundIcon;
    final TextView durationView;
    final int position;

    VoicePlayClickListener(HomeUserAdapter adapter, ImageView playIcon, ImageView soundIcon, TextView durationView, int position) {
        this.owner = adapter;
        this.playIcon = playIcon;
        this.soundIcon = soundIcon;
        this.durationView = durationView;
        this.position = position;
    }

    public void onClick(View v) {
        // The listener is read from the adapter at click time, so one set after binding is still
        // used.
        owner.listener.onVoicePlay(playIcon, soundIcon, durationView, position);
    }
}
