/*
 * Requests the tabme summary for the logged-in user and parses the returned data into a TabMeModel
 * for OwnFragment. A failure reaches the activity as a toast. Both outcomes arrive on the main
 * thread through OkHttpUtils.
 */
package com.quavivan.sheng.controller;

import com.quavivan.sheng.UserManager;
import com.quavivan.sheng.activity.BaseActivity;
import com.quavivan.sheng.activity.fragment.OwnFragment;
import com.quavivan.sheng.model.TabMeModel;
import com.quavivan.sheng.net.okhttp.OkHttpUtils;
import com.quavivan.sheng.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/** Loads the drawer's summary (/tabme) and hands it to OwnFragment.setDate. */
public class FragmentPresenter {
    final OwnFragment fragment;
    final BaseActivity activity;

    public FragmentPresenter(OwnFragment fragment, BaseActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    public void load() {
        Map<String, String> params = new HashMap<>();
        // UserManager.getUser() must be non-null here. The id is sent as a decimal string.
        params.put("userId", UserManager.getUser().getUserId() + "");
        // The activity is the request tag, so OkHttpUtils.cancelTag(activity) drops this request
        // and its callback.
        OkHttpUtils.getInstance().post("tabme", params, activity, new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(String data) {
                fragment.setDate(JsonUtil.Json2Object(data, TabMeModel.class));
            }

            @Override
            public void onFailure(String msg) {
                activity.showToast(msg);
            }
        });
    }
}
