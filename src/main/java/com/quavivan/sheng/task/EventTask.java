/*
 * Posts a kind and a value under the signed-in user's id. The three-argument form supplies a
 * callback that ignores success and logs failures, for fire-and-forget use by PushTask, StatTask
 * and AdvertUtil; the four-argument form lets a caller read the answer.
 */
package com.quavivan.sheng.task;

import com.quavivan.sheng.UserManager;
import com.quavivan.sheng.net.okhttp.OkHttpUtils;
import com.quavivan.sheng.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/** Records one event of the signed-in user on the server (/event). */
public class EventTask {

    public static void send(Object tag, String kind, String value) {
        send(tag, kind, value, new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFailure(String msg) {
                LogUtil.d("event failed: " + msg);
            }
        });
    }

    /** The event with the server's answer handed to the callback. */
    public static void send(Object tag, String kind, String value, OkHttpUtils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserManager.getUser().getUserId() + "");
        params.put("kind", kind);
        params.put("value", value);
        // tag is handed to OkHttpUtils unchanged.
        OkHttpUtils.getInstance().post("event", params, tag, callback);
    }
}
