/*
 * One click handler is shared by the three items of the dynamics title popup. The clicked view's
 * id picks a title and a feed type, select writes both to the fragment, and the popup is then
 * dismissed.
 */
package com.quavivan.sheng.activity.fragment;

import android.view.View;

import com.quavivan.sheng.R;

/**
 * The dynamics title popup: 推荐/最新/关注 show feed type 1/2/3 under that title; any tap closes
 * the popup.
 */
class PopupItemClickListener implements View.OnClickListener {
    final TabDynamicFragment fragment;

    PopupItemClickListener(TabDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dynamic_hot:
                select("推荐", 1);
                break;
            case R.id.dynamic_news:
                select("最新", 2);
                break;
            case R.id.dynamic_attend:
                select("关注", 3);
                break;
        }
        // This runs after the switch, so even an id matching no case still closes the popup.
        fragment.popupWindow.dismiss();
    }

    private void select(String title, int type) {
        fragment.titleTv.setText(title);
        // setType reloads the feed straight away when its list view already exists.
        fragment.newDynamicFragment.setType(type);
    }
}
