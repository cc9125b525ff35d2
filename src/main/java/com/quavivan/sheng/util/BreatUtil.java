package com.quavivan.sheng.util;

import android.os.Handler;

import com.quavivan.sheng.task.EventTask;

/** Online heartbeat: every 60 s while the app runs, tells the server the user is here. */
public class BreatUtil implements Runnable {
    private static final BreatUtil instance = new BreatUtil();
    private Handler handler;

    public static BreatUtil getInstance() {
        return instance;
    }

    /** (Re)starts the countdown; a second start replaces the first. */
    public void startCountDwon() {
        if (handler != null) {
            handler.removeCallbacks(this);
        }
        handler = new Handler();
        handler.postDelayed(this, 60000);
    }

    @Override
    public void run() {
        EventTask.send(this, "heartbeat", "");
        handler.postDelayed(this, 60000);
    }
}
