package com.quavivan.sheng;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.quavivan.sheng.activity.RoomActivity;
import com.quavivan.sheng.net.okhttp.OkHttpUtils;
import com.quavivan.sheng.util.LogUtil;
import com.quavivan.sheng.util.PropertiesUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MCApplication extends Application {

    private static MCApplication instance;

    public static MCApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Asks the server to hide the user from the signed-in user's lists.
     */
    public void addToBlacklist(long userId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserManager.getUser().getUserId() + "");
        params.put("targetId", userId + "");
        OkHttpUtils.getInstance().post("user/blacklist", params, this, new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(String data) {
                LogUtil.d("blacklist ok");
            }

            @Override
            public void onFailure(String msg) {
                LogUtil.d("blacklist failed: " + msg);
            }
        });
    }

    /**
     * SHIELD_IDS holds the shielded user ids as a comma list.
     */
    public void deleteShieldId(String id) {
        PropertiesUtil properties = PropertiesUtil.getInstance();
        List<String> ids = new ArrayList<>(Arrays.asList(properties.getString(PropertiesUtil.SpKey.SHIELD_IDS, "").split(",")));
        ids.remove(id);
        StringBuilder sb = new StringBuilder();
        for (String s : ids) {
            if (s.length() > 0) {
                sb.append(sb.length() > 0 ? "," : "").append(s);
            }
        }
        properties.setString(PropertiesUtil.SpKey.SHIELD_IDS, sb.toString());
    }

    public void enterRoom(Context ctx, Long groupId, String password) {
        Intent intent = new Intent(ctx, RoomActivity.class);
        intent.putExtra("groupId", (long) groupId);
        ctx.startActivity(intent);
    }
}
