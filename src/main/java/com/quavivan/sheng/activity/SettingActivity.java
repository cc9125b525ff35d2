package com.quavivan.sheng.activity;

import android.os.Bundle;

/**
 * Target screen: only its title bar so far.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("设置");
    }
}
