/*
 * Player listener for the main tab's voice intro. It sets the fragment's playing flag on prepare
 * and, on completion, stops the row's frame animation and restores its play icon and duration
 * text.
 */
package com.quavivan.sheng.activity.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.quavivan.sheng.util.music.MusicPlayer;

/**
 * Voice intro playback of the home list: prepared -> playing; finished -> the row shows its play
 * icon and seconds again.
 */
class MusicStateListener implements MusicPlayer.OnMusicListener {
    final TabMainFragment fragment;

    MusicStateListener(TabMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrepared() {
        fragment.playing = true;
    }

    @Override
    public void onCompletion() {
        fragment.playing = false;
        ((AnimationDrawable) fragment.animIcon.getDrawable()).stop();
        fragment.animIcon.setVisibility(View.GONE);
        fragment.playIcon.setVisibility(View.VISIBLE);
        fragment.timeTv.setVisibility(View.VISIBLE);
    }
}
