/*
 * Sends a start event whose value is the app's package name, through EventTask's logging-only
 * callback.
 */
package com.quavivan.sheng.task;

import com.quavivan.sheng.activity.MainActivity;

/** Counts an app start on the server. */
public class StatTask {
    final MainActivity activity;

    public StatTask(MainActivity activity) {
        this.activity = activity;
    }

    public void execute() {
        EventTask.send(activity, "start", activity.getPackageName());
    }
}
