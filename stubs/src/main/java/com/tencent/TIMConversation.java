package com.tencent;

/**
 * Stand-in for the Tencent IM SDK's conversation: a peer, its unread count and last message text.
 */
public class TIMConversation {
    private final String peer;
    private long unread;
    private String lastMessage = "";

    TIMConversation(String peer) {
        this.peer = peer;
    }

    void receive(String text) {
        lastMessage = text;
        unread++;
    }

    public String getPeer() {
        return peer;
    }

    public long getUnreadMessageNum() {
        return unread;
    }

    public void setReadMessage() {
        unread = 0;
    }

    public String getLastMessage() {
        return lastMessage;
    }
}
