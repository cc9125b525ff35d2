package com.quavivan.sheng.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quavivan.sheng.R;
import com.quavivan.sheng.UserManager;
import com.quavivan.sheng.model.room.GroupModel;
import com.quavivan.sheng.net.okhttp.OkHttpUtils;
import com.quavivan.sheng.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Enters the room of extra "groupId" (/room/enter) and shows its name and persons.
 */
public class RoomActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("房间");
        final TextView persons = new TextView(this);
        ((FrameLayout) findViewById(R.id.content)).addView(persons);
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserManager.getUser().getUserId() + "");
        params.put("groupId", getIntent().getLongExtra("groupId", 0) + "");
        OkHttpUtils.getInstance().post("room/enter", params, this, new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(String data) {
                GroupModel group = JsonUtil.Json2Object(data, GroupModel.class);
                ((TextView) findViewById(R.id.title_name)).setText(group.getName());
                persons.setText(group.getPersons() + "人在线");
            }

            @Override
            public void onFailure(String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
