package com.quavivan.sheng.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quavivan.sheng.R;

/**
 * Target screen: its title bar and, under it, the taken or picked picture ("path").
 */
public class PostPicTextActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("发布图文");
        ImageView picture = new ImageView(this);
        picture.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("path")));
        ((FrameLayout) findViewById(R.id.content)).addView(picture);
    }
}
