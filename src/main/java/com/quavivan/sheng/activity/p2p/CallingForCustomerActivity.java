/*
 * Outgoing call screen. launch packs the target user and a source code into the intent. onCreate
 * shows the target's nick and avatar through P2PActivity.showUser, then posts the caller id,
 * target id and source to call/start. On success the reply becomes the shared current call and the
 * call screen opens; either way this screen finishes.
 */
package com.quavivan.sheng.activity.p2p;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quavivan.sheng.R;
import com.quavivan.sheng.UserManager;
import com.quavivan.sheng.activity.BaseActivity;
import com.quavivan.sheng.model.CallModel;
import com.quavivan.sheng.model.UserModel;
import com.quavivan.sheng.net.okhttp.OkHttpUtils;
import com.quavivan.sheng.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Places a one-to-one voice call to the user (/call/start) and hands it to P2PActivity; a refused
 * call shows the server's message. source: 7 from a profile, 1 from the home list.
 */
public class CallingForCustomerActivity extends BaseActivity {

    public static void launch(Context context, UserModel user, int source) {
        Intent intent = new Intent(context, CallingForCustomerActivity.class);
        // UserModel must be Serializable, since onCreate reads it back with getSerializableExtra.
        intent.putExtra("user", user);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calling_customer);
        UserModel user = (UserModel) getIntent().getSerializableExtra("user");
        P2PActivity.showUser(this, user);
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(UserManager.getUser().getUserId()));
        params.put("targetId", String.valueOf(user.getUserId()));
        // A missing extra sends source 0.
        params.put("source", String.valueOf(getIntent().getIntExtra("source", 0)));
        OkHttpUtils.getInstance().post("call/start", params, this, new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(String data) {
                // This is set before startActivity because P2PActivity dereferences currentCall as
                // soon as it is created.
                UserManager.currentCall = JsonUtil.Json2Object(data, CallModel.class);
                startActivity(new Intent(CallingForCustomerActivity.this, P2PActivity.class));
                finish();
            }

            @Override
            public void onFailure(String msg) {
                showToast(msg);
                // Finishing after the toast returns the user to the screen that started the call.
                finish();
            }
        });
    }
}
