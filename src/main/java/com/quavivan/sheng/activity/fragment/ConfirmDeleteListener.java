/*
 * Deletes the peer's conversation through the IM manager, then rebuilds the message list with a
 * new conversation fetch and asks the host activity to recount unread messages.
 */
package com.quavivan.sheng.activity.fragment;

import android.view.View;

import com.quavivan.sheng.task.ConversationFetcher;
import com.tencent.TIMConversation;
import com.tencent.TIMManager;

/**
 * 确定 in the delete confirmation: the conversation goes, the list and unread count follow.
 */
class ConfirmDeleteListener implements View.OnClickListener {
    final TabMessageFragment fragment;
    final TIMConversation conversation;
    final int position;

    ConfirmDeleteListener(TabMessageFragment fragment, TIMConversation conversation, int position) {
        this.fragment = fragment;
        this.conversation = conversation;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        TIMManager.getInstance().deleteConversation(conversation.getPeer());
        // The fetch runs after the delete, so the rebuilt list no longer holds this peer.
        new ConversationFetcher(fragment).fetch();
        fragment.activity.refreshUnreadCount();
    }
}
