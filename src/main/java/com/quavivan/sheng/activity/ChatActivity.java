package com.quavivan.sheng.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.TIMManager;

/**
 * Target screen: only its title bar so far; opening it reads the conversation with the peer.
 */
public class ChatActivity extends BaseActivity {

    public static void launch(Context context, long userId) {
        context.startActivity(new Intent(context, ChatActivity.class).putExtra("userId", userId));
    }

    public static void start(Activity activity, long userId, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ChatActivity.class).putExtra("userId", userId), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("聊天");
        String peer = String.valueOf(getIntent().getLongExtra("userId", 0));
        for (long i = 0; i < TIMManager.getInstance().getConversationCount(); i++) {
            if (TIMManager.getInstance().getConversationByIndex(i).getPeer().equals(peer)) {
                TIMManager.getInstance().getConversationByIndex(i).setReadMessage();
            }
        }
    }
}
