package com.quavivan.sheng.activity;

import rx.functions.Action1;

/** Shows or hides the drawer's unread dot. */
class UnreadCountAction implements Action1<Long> {
    final MainActivity activity;

    UnreadCountAction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Long unread) {
        activity.ownFragment.setUnreadNum(unread);
    }
}
