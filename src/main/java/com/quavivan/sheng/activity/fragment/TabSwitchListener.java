/*
 * Click handler for the home title popup. The tapped view's id maps to tab 0, 1 or 2 for the
 * fragment's selectTab, and the popup is dismissed on every tap, even for an id matching no case.
 */
package com.quavivan.sheng.activity.fragment;

import android.view.View;

import com.quavivan.sheng.R;

/**
 * The home title popup: 推荐/最新/关注 select tab 0/1/2; any tap closes the popup.
 */
class TabSwitchListener implements View.OnClickListener {
    final TabHomeFragment fragment;

    TabSwitchListener(TabHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_tuijian:
                fragment.selectTab(0);
                break;
            case R.id.home_news:
                fragment.selectTab(1);
                break;
            case R.id.home_attend:
                fragment.selectTab(2);
                break;
        }
        fragment.popupWindow.dismiss();
    }
}
