/*
 * A lazily created shared object that turns the speakerphone on or off. It keeps no state and
 * looks up the system AudioManager from the application on each call.
 */
package com.quavivan.sheng.audio.engine;

import android.content.Context;
import android.media.AudioManager;

import com.quavivan.sheng.MCApplication;

/**
 * The voice engine's audio routing: the speakerphone goes through the system AudioManager.
 */
public class AudioEngineManager {

    private static AudioEngineManager instance;

    public static AudioEngineManager getInstance() {
        if (instance == null) {
            instance = new AudioEngineManager();
        }
        return instance;
    }

    public void setSpeakerEnabled(boolean enabled) {
        // Taken from the application context, so no activity is needed.
        AudioManager audioManager = (AudioManager) MCApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(enabled);
    }
}
