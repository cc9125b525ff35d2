package com.quavivan.sheng.activity;

import com.quavivan.sheng.util.LogUtil;

import rx.functions.Action1;

/** Error path of the unread count: logged only. */
class UnreadErrorAction implements Action1<Throwable> {
    final MainActivity activity;

    UnreadErrorAction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        LogUtil.d("unread count failed: " + throwable);
    }
}
