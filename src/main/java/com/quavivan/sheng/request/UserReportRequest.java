/*
 * Sends a report from the call screen with the signed-in user's id, the other party's id and the
 * reason. The answer's data is not read: success shows a fixed toast and failure shows the
 * server's message.
 */
package com.quavivan.sheng.request;

import com.quavivan.sheng.UserManager;
import com.quavivan.sheng.activity.p2p.P2PActivity;
import com.quavivan.sheng.net.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the other party of a call (/report).
 */
public class UserReportRequest {

    private P2PActivity activity;

    public UserReportRequest(P2PActivity activity) {
        this.activity = activity;
    }

    /**
     * Unlike the profile report, this sends no room flag, type or group id, only these three
     * fields.
     */
    public void send(String reason, long userId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(UserManager.getUser().getUserId()));
        params.put("targetId", String.valueOf(userId));
        params.put("reason", reason);
        OkHttpUtils.getInstance().post("report", params, activity, new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(String data) {
                activity.showToast("举报成功");
            }

            @Override
            public void onFailure(String msg) {
                activity.showToast(msg);
            }
        });
    }
}
