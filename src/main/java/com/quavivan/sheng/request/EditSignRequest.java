/*
 * Sends the new signature with the signed-in user's id. On success the answered user replaces the
 * stored one before the header is drawn from it, so later requests and screens see the saved
 * signature. A failure only shows the server's message, and the stored user stays as it was.
 */
package com.quavivan.sheng.request;

import com.quavivan.sheng.UserManager;
import com.quavivan.sheng.activity.PersonInfoActivity;
import com.quavivan.sheng.model.UserModel;
import com.quavivan.sheng.net.okhttp.OkHttpUtils;
import com.quavivan.sheng.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves the signed-in user's signature (/user/sign), keeps the answered user as the signed-in
 * one and shows it in the header.
 */
public class EditSignRequest {
    /**
     * The screen that receives either the answered user or the failure message.
     */
    private PersonInfoActivity activity;

    public EditSignRequest(PersonInfoActivity activity) {
        this.activity = activity;
    }

    public void editSign(String sign) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(UserManager.getUser().getUserId()));
        params.put("sign", sign);
        OkHttpUtils.getInstance().post("user/sign", params, activity, new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(String data) {
                UserModel user = JsonUtil.Json2Object(data, UserModel.class);
                // The user is stored before the header redraws, so anything reading UserManager
                // during that redraw already has the new signature.
                UserManager.setUser(user);
                activity.bindUserInfo(user);
            }

            @Override
            public void onFailure(String msg) {
                activity.showToast(msg);
            }
        });
    }
}
