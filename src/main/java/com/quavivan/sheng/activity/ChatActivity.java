package com.quavivan.sheng.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Target screen: only its title bar so far.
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
    }
}
