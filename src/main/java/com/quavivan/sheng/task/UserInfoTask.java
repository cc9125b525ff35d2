/*
 * Base for tasks that reload a user. load posts the id as both userId and targetId, replaces the
 * stored user with the answer, and only then calls onUser, so subclasses see UserManager already
 * updated. A failure toasts and onUser is not called.
 */
package com.quavivan.sheng.task;

import com.quavivan.sheng.UserManager;
import com.quavivan.sheng.activity.MainActivity;
import com.quavivan.sheng.model.UserModel;
import com.quavivan.sheng.net.okhttp.OkHttpUtils;
import com.quavivan.sheng.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/** Reloads the signed-in user (/user/info), stores it, then hands it to the subclass. */
abstract class UserInfoTask {
    final MainActivity activity;

    UserInfoTask(MainActivity activity) {
        this.activity = activity;
    }

    void load(long userId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId + "");
        params.put("targetId", userId + "");
        OkHttpUtils.getInstance().post("user/info", params, activity, new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(String data) {
                UserModel user = JsonUtil.Json2Object(data, UserModel.class);
                UserManager.setUser(user);
                onUser(user);
            }

            @Override
            public void onFailure(String msg) {
                activity.showToast(msg);
            }
        });
    }

    /**
     * Runs only on success, after the answered user has been stored.
     */
    abstract void onUser(UserModel user);
}
