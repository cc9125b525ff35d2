package com.quavivan.sheng.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Target screen: only its title bar so far.
 */
public class PersonEditActivity extends BaseActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, PersonEditActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("编辑资料");
    }
}
