package com.quavivan.sheng.activity;

import com.tencent.TIMManager;

import rx.functions.Func1;

/** Turns the conversation count into the total of their unread messages. */
class ConversationCountFunc implements Func1<Long, Long> {
    final MainActivity activity;

    ConversationCountFunc(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Long call(Long count) {
        long unread = 0;
        for (long i = 0; i < count; i++) {
            unread += TIMManager.getInstance().getConversationByIndex(i).getUnreadMessageNum();
        }
        return unread;
    }
}
