package com.quavivan.sheng.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Target screen: only its title bar so far.
 */
public class LoveRankActivity extends BaseActivity {

    public static void launch(Context context, long userId) {
        context.startActivity(new Intent(context, LoveRankActivity.class).putExtra("userId", userId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("恩爱榜");
    }
}
