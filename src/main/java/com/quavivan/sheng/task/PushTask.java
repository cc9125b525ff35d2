/*
 * Reads PUSH_TOKEN from PropertiesUtil at call time and sends it as a push-token event through
 * EventTask's logging-only callback.
 */
package com.quavivan.sheng.task;

import com.quavivan.sheng.activity.MainActivity;
import com.quavivan.sheng.util.PropertiesUtil;

/** Tells the server the push token of this device. */
public class PushTask {
    final MainActivity activity;

    public PushTask(MainActivity activity) {
        this.activity = activity;
    }

    public void execute() {
        EventTask.send(activity, "push-token", PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.PUSH_TOKEN, ""));
    }
}
