package com.quavivan.sheng.activity;

import com.quavivan.sheng.controller.FragmentPresenter;

/** After a recharge (result 5): reloads the drawer's money figures. */
class BalanceRefreshRunnable implements Runnable {
    final MainActivity activity;

    BalanceRefreshRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new FragmentPresenter(activity.ownFragment, activity).load();
    }
}
