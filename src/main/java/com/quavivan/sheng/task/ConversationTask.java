/*
 * Joins the peer ids of all IM conversations into one comma list and posts it. Each answered user
 * is saved into UserDao before the callback is told, so anything reading UserDao after
 * onUsersLoaded finds those users. With no conversations no request is made and the callback is
 * never called, and a failure is silent too.
 */
package com.quavivan.sheng.task;

import com.tencent.TIMManager;
import com.quavivan.sheng.activity.MainActivity;
import com.quavivan.sheng.activity.UserInfoCallback;
import com.quavivan.sheng.dao.UserDao;
import com.quavivan.sheng.model.UserModel;
import com.quavivan.sheng.net.okhttp.OkHttpUtils;
import com.quavivan.sheng.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/** Loads the users behind the IM conversations (/user/infos) into UserDao. */
public class ConversationTask {
    final MainActivity activity;
    final UserInfoCallback callback;

    public ConversationTask(MainActivity activity, UserInfoCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void execute() {
        StringBuilder ids = new StringBuilder();
        long count = TIMManager.getInstance().getConversationCount();
        for (long i = 0; i < count; i++) {
            // The comma goes before every id but the first, so peers a, b and c give "a,b,c".
            ids.append(i == 0 ? "" : ",").append(TIMManager.getInstance().getConversationByIndex(i).getPeer());
        }
        // The loop runs zero times when count is 0, so this return only skips the request.
        if (count == 0) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("ids", ids.toString());
        OkHttpUtils.getInstance().post("user/infos", params, activity, new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(String data) {
                // Users are saved one by one, all before the callback fires.
                for (UserModel user : JsonUtil.Json2List(data, UserModel.class)) {
                    UserDao.getInstance(activity).saveOrUpdateUser(user);
                }
                callback.onUsersLoaded();
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }
}
