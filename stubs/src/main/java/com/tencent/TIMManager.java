package com.tencent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tencent IM SDK's manager: conversations kept in memory, keyed by peer id.
 * onNewMessage is the entry the IM service would drive.
 */
public class TIMManager {
    private static final TIMManager instance = new TIMManager();
    private final List<TIMConversation> conversations = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();

    public interface Listener {
        void onNewMessage(TIMConversation conversation);
    }

    public static TIMManager getInstance() {
        return instance;
    }

    public synchronized long getConversationCount() {
        return conversations.size();
    }

    public synchronized TIMConversation getConversationByIndex(long index) {
        return conversations.get((int) index);
    }

    public synchronized boolean deleteConversation(String peer) {
        return conversations.remove(find(peer));
    }

    public synchronized void addMessageListener(Listener listener) {
        listeners.add(listener);
    }

    public void onNewMessage(String peer, String text) {
        TIMConversation c;
        synchronized (this) {
            c = find(peer);
            if (c == null) {
                c = new TIMConversation(peer);
            }
            conversations.remove(c);
            conversations.add(0, c);
            c.receive(text);
        }
        for (Listener l : new ArrayList<>(listeners)) {
            l.onNewMessage(c);
        }
    }

    private TIMConversation find(String peer) {
        for (TIMConversation c : conversations) {
            if (c.getPeer().equals(peer)) {
                return c;
            }
        }
        return null;
    }
}
