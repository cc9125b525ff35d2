package com.quavivan.sheng.activity;

import android.view.View;

import com.quavivan.sheng.UserManager;
import com.quavivan.sheng.model.UserModel;
import com.quavivan.sheng.net.okhttp.OkHttpUtils;
import com.quavivan.sheng.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * "重新登录": signs the stored account in again (/login), stores the user the server answers with
 * and runs the init again as "重试" does; a failed sign-in shows the error dialog again.
 */
class ReLoginClickListener implements View.OnClickListener, OkHttpUtils.ResultCallback {
    final MainActivity activity;

    ReLoginClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserManager.getUser().getUserId() + "");
        OkHttpUtils.getInstance().post("login", params, activity, this);
    }

    @Override
    public void onSuccess(String data) {
        UserManager.setUser(JsonUtil.Json2Object(data, UserModel.class));
        new RetryLoginClickListener(activity).onClick(null);
    }

    @Override
    public void onFailure(String msg) {
        activity.errorDialog.show();
    }
}
