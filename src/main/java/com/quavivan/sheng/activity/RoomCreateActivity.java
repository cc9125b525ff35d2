package com.quavivan.sheng.activity;

import android.os.Bundle;

/**
 * Target screen: only its title bar so far.
 */
public class RoomCreateActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("创建房间");
    }
}
