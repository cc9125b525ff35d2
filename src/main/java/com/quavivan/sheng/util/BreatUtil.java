/*
 * Runs a repeating heartbeat on a Handler and turns a reply that names a call into the P2P call
 * screen. startCountDwon arms the loop. Each run sends the request through EventTask, with this
 * object as the result callback, and then posts itself again. onSuccess stores the call in the
 * static UserManager.currentCall before starting P2PActivity, so that shared field is already set
 * when the screen starts.
 */
package com.quavivan.sheng.util;

import android.content.Intent;
import android.os.Handler;

import com.quavivan.sheng.MCApplication;
import com.quavivan.sheng.UserManager;
import com.quavivan.sheng.activity.p2p.P2PActivity;
import com.quavivan.sheng.model.CallModel;
import com.quavivan.sheng.net.okhttp.OkHttpUtils;
import com.quavivan.sheng.task.EventTask;

/**
 * Online heartbeat: every 10 s while the app runs, tells the server the user is here. The answer
 * holds a call placed to this user, which opens the call screen on the serving side.
 */
public class BreatUtil implements Runnable, OkHttpUtils.ResultCallback {
    private static final long INTERVAL = 10000;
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
        // new Handler() binds to the Looper of the calling thread, so startCountDwon must be
        // called on a thread that has one, normally the main thread.
        handler = new Handler();
        handler.postDelayed(this, INTERVAL);
    }

    @Override
    public void run() {
        EventTask.send(this, "heartbeat", "", this);
        // The next beat is posted on every run, whatever the reply, so only removeCallbacks in
        // startCountDwon stops the loop.
        handler.postDelayed(this, INTERVAL);
    }

    @Override
    public void onSuccess(String data) {
        CallModel call = JsonUtil.Json2Object(data, CallModel.class);
        // Only a nonzero callId opens the call screen; a reply with callId 0 changes nothing.
        if (call.getCallId() != 0) {
            UserManager.currentCall = call;
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
            // application context, not from an activity.
            MCApplication.getInstance().startActivity(new Intent(MCApplication.getInstance(), P2PActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    public void onFailure(String msg) {
        LogUtil.d("heartbeat failed: " + msg);
    }
}
