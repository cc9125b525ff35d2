/*
 * Fetches the banner list for the signed-in user and hands the parsed list to the home fragment. A
 * failure is only logged and never shown, so the home list still works without banners.
 */
package com.quavivan.sheng.request;

import com.quavivan.sheng.UserManager;
import com.quavivan.sheng.activity.fragment.TabMainFragment;
import com.quavivan.sheng.model.BannerModel;
import com.quavivan.sheng.net.okhttp.OkHttpUtils;
import com.quavivan.sheng.util.JsonUtil;
import com.quavivan.sheng.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The home list's banners (/banner/list).
 */
public class RecommendRequest {
    final TabMainFragment fragment;

    public RecommendRequest(TabMainFragment fragment) {
        this.fragment = fragment;
    }

    public void load() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(UserManager.getUser().getUserId()));
        OkHttpUtils.getInstance().post("banner/list", params, fragment, new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(String data) {
                fragment.onBannerLoaded(JsonUtil.Json2List(data, BannerModel.class));
            }

            @Override
            public void onFailure(String msg) {
                LogUtil.d(msg);
            }
        });
    }
}
