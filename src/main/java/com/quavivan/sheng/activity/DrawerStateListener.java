package com.quavivan.sheng.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/** Redraws the drawer's user panel each time the drawer opens. */
class DrawerStateListener extends DrawerLayout.SimpleDrawerListener {
    final MainActivity activity;

    DrawerStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        activity.refreshOwnFragment();
    }
}
