/*
 * Posts the wanted mode for the signed-in user. The answered user replaces the stored one, and the
 * main screen takes its mode from that answer, so the screen follows what the server kept rather
 * than what was asked. A failure toasts and changes neither.
 */
package com.quavivan.sheng.request;

import com.quavivan.sheng.UserManager;
import com.quavivan.sheng.activity.MainActivity;
import com.quavivan.sheng.model.UserModel;
import com.quavivan.sheng.net.okhttp.OkHttpUtils;
import com.quavivan.sheng.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/** Switches the user online (1) or invisible (0) on the server (/user/mode). */
public class ModeRequest {
    final MainActivity activity;

    public ModeRequest(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * mode goes as its decimal text and is not read again once sent.
     */
    public void send(int mode) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserManager.getUser().getUserId() + "");
        params.put("mode", mode + "");
        OkHttpUtils.getInstance().post("user/mode", params, activity, new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(String data) {
                UserModel user = JsonUtil.Json2Object(data, UserModel.class);
                UserManager.setUser(user);
                activity.setMode(user.getMode());
            }

            @Override
            public void onFailure(String msg) {
                activity.showToast(msg);
            }
        });
    }
}
