/*
 * Fetches every ad placement for the signed-in user in one answer and stores it in the AdvertUtil
 * singleton. Only then does it ask the main screen to load ads, so the screen reads the new lists.
 * A failure is silent, and AdvertUtil keeps whatever it held before.
 */
package com.quavivan.sheng.task;

import com.quavivan.sheng.UserManager;
import com.quavivan.sheng.activity.MainActivity;
import com.quavivan.sheng.net.okhttp.OkHttpUtils;
import com.quavivan.sheng.util.AdvertUtil;
import com.quavivan.sheng.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/** Loads the ad placements (/ads) into AdvertUtil, then lets the main screen take them. */
public class AdTask {
    final MainActivity activity;

    public AdTask(MainActivity activity) {
        this.activity = activity;
    }

    public void execute() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserManager.getUser().getUserId() + "");
        OkHttpUtils.getInstance().post("ads", params, activity, new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(String data) {
                AdvertUtil.getInstance().setAds(JsonUtil.Json2Object(data, AdvertUtil.Ads.class));
                activity.loadAds();
            }

            // Nothing is shown on failure; ad views read whatever AdvertUtil still holds.
            @Override
            public void onFailure(String msg) {
            }
        });
    }
}
