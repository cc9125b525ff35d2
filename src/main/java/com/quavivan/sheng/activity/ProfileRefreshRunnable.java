package com.quavivan.sheng.activity;

/** After a profile edit (result 10088): redraws the drawer from the stored user. */
class ProfileRefreshRunnable implements Runnable {
    final MainActivity activity;

    ProfileRefreshRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshOwnFragment();
    }
}
