/*
 * Reads every conversation from the IM manager by index into a new list and hands it to the
 * message tab in one call. With no conversations the tab gets an empty list, and no network
 * request is involved.
 */
package com.quavivan.sheng.task;

import com.quavivan.sheng.activity.fragment.TabMessageFragment;
import com.tencent.TIMConversation;
import com.tencent.TIMManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the IM conversations to the message tab.
 */
public class ConversationFetcher {
    final TabMessageFragment fragment;

    public ConversationFetcher(TabMessageFragment fragment) {
        this.fragment = fragment;
    }

    public void fetch() {
        List<TIMConversation> list = new ArrayList<>();
        long count = TIMManager.getInstance().getConversationCount();
        // Indexes run from 0 to count − 1, and each conversation is fetched by its position.
        for (long i = 0; i < count; i++) {
            list.add(TIMManager.getInstance().getConversationByIndex(i));
        }
        fragment.setConversations(list);
    }
}
