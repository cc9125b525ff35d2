/*
 * Runs the init call for the signed-in user. On success every config entry is written into
 * PropertiesUtil under the SpKey of the same name, and a sign-in dialog is shown when the answer
 * carries one. The success broadcast goes out last, so receivers already see the stored switches.
 * On failure only the fail broadcast is sent.
 */
package com.quavivan.sheng.task;

import android.content.Intent;

import com.quavivan.sheng.UserManager;
import com.quavivan.sheng.activity.MainActivity;
import com.quavivan.sheng.model.SignInModel;
import com.quavivan.sheng.net.okhttp.OkHttpUtils;
import com.quavivan.sheng.util.JsonUtil;
import com.quavivan.sheng.util.PropertiesUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * App init (/init): stores the server's switches, offers the daily sign-in, and broadcasts
 * LOGIN_SUCCES or LOGIN_FAIL.
 */
public class LoginInitTask {
    final MainActivity activity;

    public LoginInitTask(MainActivity activity) {
        this.activity = activity;
    }

    public void execute() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserManager.getUser().getUserId() + "");
        OkHttpUtils.getInstance().post("init", params, activity, new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(String data) {
                InitData init = JsonUtil.Json2Object(data, InitData.class);
                for (Map.Entry<String, Integer> entry : init.config.entrySet()) {
                    // Each key must be the exact name of an SpKey constant, since Enum.valueOf
                    // throws IllegalArgumentException for any other name.
                    PropertiesUtil.getInstance().setInt(PropertiesUtil.SpKey.valueOf(entry.getKey()), entry.getValue());
                }
                // Without sign-in data no dialog is shown, but the success broadcast is still
                // sent.
                if (init.signIn != null) {
                    activity.showSignInDialog(init.signIn);
                }
                activity.sendBroadcast(new Intent("com.langu.aiai.LOGIN_SUCCES"));
            }

            @Override
            public void onFailure(String msg) {
                activity.sendBroadcast(new Intent("com.langu.aiai.LOGIN_FAIL"));
            }
        });
    }

    static class InitData {
        Map<String, Integer> config;
        SignInModel signIn;
    }
}
