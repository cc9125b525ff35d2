/*
 * Receiver owned by the message tab: every broadcast starts a fresh conversation fetch for the
 * fragment, then refreshes the unread badge on the host activity.
 */
package com.quavivan.sheng.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quavivan.sheng.task.ConversationFetcher;

/**
 * A message arrived or the list must be redrawn: reload the conversations and the unread count.
 */
class MessageReceiver extends BroadcastReceiver {
    final TabMessageFragment fragment;

    MessageReceiver(TabMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's contents are never read, so every registered broadcast causes the same full
        // reload.
        new ConversationFetcher(fragment).fetch();
        fragment.activity.refreshUnreadCount();
    }
}
