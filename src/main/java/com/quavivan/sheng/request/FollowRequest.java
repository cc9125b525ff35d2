/*
 * Posts the follow or unfollow flag for a target user. The profile screen then gets the state the
 * server answered, not the flag that was sent. A failure leaves the shown state as it was and
 * toasts the message.
 */
package com.quavivan.sheng.request;

import com.quavivan.sheng.UserManager;
import com.quavivan.sheng.activity.PersonInfoActivity;
import com.quavivan.sheng.net.okhttp.OkHttpUtils;
import com.quavivan.sheng.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Follows or unfollows a user (/user/follow) and shows the state the server answers.
 */
public class FollowRequest {
    private PersonInfoActivity activity;

    public FollowRequest(PersonInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * follow is true to follow and false to unfollow, and it goes as the text "true" or "false";
     * userId is the target, while the signed-in id is added separately.
     */
    public void follow(long userId, boolean follow) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(UserManager.getUser().getUserId()));
        params.put("targetId", String.valueOf(userId));
        params.put("follow", String.valueOf(follow));
        OkHttpUtils.getInstance().post("user/follow", params, activity, new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(String data) {
                activity.updateFollowState(JsonUtil.Json2Object(data, Answer.class).hasFollow);
            }

            @Override
            public void onFailure(String msg) {
                activity.showToast(msg);
            }
        });
    }

    /**
     * Shape of the answer; hasFollow is the only field read, and it becomes the state the screen
     * shows after the call.
     */
    static class Answer {
        boolean hasFollow;
    }
}
