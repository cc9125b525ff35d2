/*
 * Holds a single MediaPlayer field that every playUrl replaces, so at most one stream exists at a
 * time. Player callbacks arrive on this object and are forwarded to one listener. That listener is
 * called directly, so it must be set before playUrl.
 */
package com.quavivan.sheng.util.music;

import android.content.Context;
import android.media.MediaPlayer;

import com.quavivan.sheng.util.LogUtil;

import java.io.IOException;

/**
 * Plays one URL at a time: playUrl prepares asynchronously, starts and reports onPrepared;
 * at the end, or when a playing player is stopped, it releases the player and reports onCompletion.
 */
public class MusicPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    public interface OnMusicListener {
        void onCompletion();

        void onPrepared();
    }

    private MediaPlayer player;
    private OnMusicListener listener;

    public MusicPlayer(Context context, Object tag) {
    }

    public void setOnMusicListener(OnMusicListener listener) {
        this.listener = listener;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void playUrl(String url) {
        // The previous player is released first. If it was playing, the listener receives
        // onCompletion for it before the new stream begins.
        stop();
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        try {
            player.setDataSource(url);
            // prepareAsync returns at once; playback starts later in onPrepared.
            player.prepareAsync();
        } catch (IOException e) {
            LogUtil.d("play failed: " + e.getMessage());
        }
    }

    /**
     * Releases the player; stopping one that was playing is reported as the end of play.
     */
    public void stop() {
        if (player != null) {
            // isPlaying is read before release, because a released player can no longer be
            // queried.
            boolean wasPlaying = player.isPlaying();
            player.release();
            player = null;
            if (wasPlaying) {
                listener.onCompletion();
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        listener.onPrepared();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // At the natural end isPlaying is already false, so stop only releases the player. The
        // listener then gets exactly one onCompletion, from the next line.
        stop();
        listener.onCompletion();
    }
}
