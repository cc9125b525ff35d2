package com.quavivan.sheng.activity;

/** First visit of the dynamics tab: shows its guide. */
class DynamicGuideRunnable implements Runnable {
    final MainActivity activity;

    DynamicGuideRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dynamicFragment.showGuideDialog();
    }
}
