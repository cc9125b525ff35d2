/*
 * Layout callback for the own tab's price row that waits until the row has a real width.
 */
package com.quavivan.sheng.activity.fragment;

import android.view.ViewTreeObserver;

import com.quavivan.sheng.UserManager;

/**
 * First layout of the price row: keeps its width for the blue line and checks the user's
 * current fee. It runs once, so later layouts keep the user's pick.
 */
class SeekGroupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final OwnFragment fragment;

    SeekGroupLayoutListener(OwnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first, so later layout passes never reset the price the user has checked since.
        fragment.seekGroup.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // getWidth returns 0 before layout, which is why the width is read from this callback.
        fragment.totalWidth = fragment.seekGroup.getWidth();
        fragment.setDefaultSelectPrice(UserManager.getUser().getFee());
    }
}
