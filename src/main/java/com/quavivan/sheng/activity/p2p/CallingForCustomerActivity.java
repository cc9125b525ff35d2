package com.quavivan.sheng.activity.p2p;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quavivan.sheng.R;
import com.quavivan.sheng.activity.BaseActivity;
import com.quavivan.sheng.model.UserModel;

/**
 * Calling screen: shows the callee (extra "user"); extra "source" tells where the call started.
 */
public class CallingForCustomerActivity extends BaseActivity {

    public static void launch(Context context, UserModel user, int source) {
        context.startActivity(new Intent(context, CallingForCustomerActivity.class).putExtra("user", user).putExtra("source", source));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("呼叫");
        TextView nick = new TextView(this);
        nick.setText(((UserModel) getIntent().getSerializableExtra("user")).getNick());
        ((FrameLayout) findViewById(R.id.content)).addView(nick);
    }
}
