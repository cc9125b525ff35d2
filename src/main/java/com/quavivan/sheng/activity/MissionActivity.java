package com.quavivan.sheng.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Target screen: only its title bar so far.
 */
public class MissionActivity extends BaseActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MissionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("任务中心");
    }
}
