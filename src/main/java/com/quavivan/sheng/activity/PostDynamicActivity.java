package com.quavivan.sheng.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Target screen: only its title bar so far.
 */
public class PostDynamicActivity extends BaseActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, PostDynamicActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("发布动态");
    }
}
