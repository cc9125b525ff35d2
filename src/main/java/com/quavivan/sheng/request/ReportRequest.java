/*
 * Sends a report against the user whose id came in the profile screen's launch intent, along with
 * the reason, the room flag, the type and the group id. Both success and failure end in a toast.
 */
package com.quavivan.sheng.request;

import com.quavivan.sheng.UserManager;
import com.quavivan.sheng.activity.PersonInfoActivity;
import com.quavivan.sheng.net.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the user whose profile is open (/report); the other three values are sent as given.
 */
public class ReportRequest {
    private PersonInfoActivity activity;

    public ReportRequest(PersonInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Booleans and numbers go as text: isRoom true, type 2 and groupId 0 become "true", "2" and
     * "0".
     */
    public void report(String reason, boolean isRoom, int type, long groupId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(UserManager.getUser().getUserId()));
        // The target is read from the EXTRA_PERSON_USERID intent extra rather than passed in;
        // without that extra the report goes against id 0.
        params.put("targetId", String.valueOf(activity.getIntent().getLongExtra(PersonInfoActivity.EXTRA_PERSON_USERID, 0)));
        params.put("reason", reason);
        params.put("isRoom", String.valueOf(isRoom));
        params.put("type", String.valueOf(type));
        params.put("groupId", String.valueOf(groupId));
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
