/*
 * Callback the home tab's GuideView calls when tapped; it hides the guide held in the fragment's
 * guideView field.
 */
package com.quavivan.sheng.activity.fragment;

import com.quavivan.sheng.view.GuideView;

/**
 * A tap on the home guide closes it.
 */
class GuideClickListener2 implements GuideView.OnClickCallback {
    final TabHomeFragment fragment;

    GuideClickListener2(TabHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClickedGuideView() {
        fragment.guideView.hide();
    }
}
