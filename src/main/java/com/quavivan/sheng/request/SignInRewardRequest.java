/*
 * Claims the reward for a sign-in task of the signed-in user. On success it toasts the gold from
 * the answer, closes the sign-in dialog, redraws the own fragment and starts a FragmentPresenter
 * load for it. A failure toasts and leaves the dialog open.
 */
package com.quavivan.sheng.request;

import com.quavivan.sheng.UserManager;
import com.quavivan.sheng.activity.MainActivity;
import com.quavivan.sheng.controller.FragmentPresenter;
import com.quavivan.sheng.net.okhttp.OkHttpUtils;
import com.quavivan.sheng.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/** Claims today's sign-in gold (/signin/reward); on success closes the dialog. */
public class SignInRewardRequest {
    final MainActivity activity;

    public SignInRewardRequest(MainActivity activity) {
        this.activity = activity;
    }

    public void send(long taskId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserManager.getUser().getUserId() + "");
        params.put("taskId", taskId + "");
        OkHttpUtils.getInstance().post("signin/reward", params, activity, new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(String data) {
                activity.showToast("签到成功，金币+" + JsonUtil.Json2Object(data, Reward.class).gold);
                activity.dismissSignInDialog();
                activity.refreshOwnFragment();
                new FragmentPresenter(activity.ownFragment, activity).load();
            }

            @Override
            public void onFailure(String msg) {
                activity.showToast(msg);
            }
        });
    }

    /**
     * Shape of the answer; only gold is read, and only for the toast text.
     */
    static class Reward {
        long gold;
    }
}
