/*
 * A process-wide listener that rebroadcasts IM events as app broadcasts through MCApplication. The
 * constructor registers with TIMManager, so the synchronized getInstance ensures only one
 * registration. refresh() lets app code send the refresh broadcast itself.
 */
package com.quavivan.sheng.manager;

import android.content.Intent;

import com.quavivan.sheng.MCApplication;
import com.tencent.TIMConversation;
import com.tencent.TIMManager;

/**
 * Turns IM messages into the app's broadcasts: a new message -> RECEIVE_PRIVATE_MESSAGE;
 * refresh() -> REFRESH_PRIVATE_MESSAGE.
 */
public class MessageManager implements TIMManager.Listener {
    private static MessageManager instance;

    private MessageManager() {
        TIMManager.getInstance().addMessageListener(this);
    }

    public static synchronized MessageManager getInstance() {
        if (instance == null) {
            instance = new MessageManager();
        }
        return instance;
    }

    public void refresh() {
        // Receivers must register for these exact action strings.
        MCApplication.getInstance().sendBroadcast(new Intent("com.langu.aiai.REFRESH_PRIVATE_MESSAGE"));
    }

    @Override
    public void onNewMessage(TIMConversation conversation) {
        MCApplication.getInstance().sendBroadcast(new Intent("com.langu.aiai.RECEIVE_PRIVATE_MESSAGE"));
    }
}
