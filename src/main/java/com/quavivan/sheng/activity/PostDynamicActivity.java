package com.quavivan.sheng.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Target screen: only its title bar so far, with the kind of post in it.
 */
public class PostDynamicActivity extends BaseActivity {

    public static void launch(Context context) {
        launch(context, "发布动态");
    }

    /** The post screen for one kind; its title says which. */
    public static void launch(Context context, String title) {
        context.startActivity(new Intent(context, PostDynamicActivity.class).putExtra("title", title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle(getIntent().getStringExtra("title"));
    }
}
