/*
 * Posts the list type and page number for the signed-in user and hands the parsed users to the
 * home fragment together with the caller's mode. Both the success and the failure path end the
 * refresh indicator, so a failed page does not leave it running.
 */
package com.quavivan.sheng.request;

import com.quavivan.sheng.UserManager;
import com.quavivan.sheng.activity.fragment.TabMainFragment;
import com.quavivan.sheng.model.UserModel;
import com.quavivan.sheng.net.okhttp.OkHttpUtils;
import com.quavivan.sheng.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * One page of the home list (/user/list); mode 1 refresh, 2 load more.
 */
public class UserListRequest {
    final TabMainFragment fragment;

    public UserListRequest(TabMainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * mode is final so the callback can pass it on unchanged; type and page go only to the server.
     */
    public void load(int type, int page, final int mode) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(UserManager.getUser().getUserId()));
        params.put("type", String.valueOf(type));
        params.put("page", String.valueOf(page));
        OkHttpUtils.getInstance().post("user/list", params, fragment, new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(String data) {
                fragment.onDataLoaded(JsonUtil.Json2List(data, UserModel.class), mode);
                fragment.endRefresh();
            }

            @Override
            public void onFailure(String msg) {
                fragment.activity.showToast(msg);
                fragment.endRefresh();
            }
        });
    }
}
