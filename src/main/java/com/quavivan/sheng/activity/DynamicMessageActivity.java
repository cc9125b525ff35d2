package com.quavivan.sheng.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Target screen: only its title bar so far.
 */
public class DynamicMessageActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, DynamicMessageActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("动态消息");
    }
}
