/*
 * Posts the picked fee for the signed-in user. On success it runs four steps in this order: the
 * answered user replaces the stored one, the fragment remembers the fee, redraws its price labels
 * with it and closes the price dialog. On failure the dialog stays open and only the message is
 * toasted, so the user can pick again.
 */
package com.quavivan.sheng.request;

import com.quavivan.sheng.UserManager;
import com.quavivan.sheng.activity.fragment.OwnFragment;
import com.quavivan.sheng.net.okhttp.OkHttpUtils;
import com.quavivan.sheng.model.UserModel;
import com.quavivan.sheng.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/** Stores the chat price the user picked (/user/fee) and redraws the drawer's price row. */
public class FeeRequest {
    final OwnFragment fragment;

    public FeeRequest(OwnFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * fee is final because the callback uses it, and the labels show the value that was sent
     * rather than one read back from the answered user.
     */
    public void send(final int fee) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserManager.getUser().getUserId() + "");
        params.put("fee", fee + "");
        OkHttpUtils.getInstance().post("user/fee", params, fragment.activity, new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(String data) {
                UserManager.setUser(JsonUtil.Json2Object(data, UserModel.class));
                fragment.setLastFee(fee);
                fragment.refreshPriceLabels(fee);
                fragment.dismissPriceDialog();
            }

            @Override
            public void onFailure(String msg) {
                fragment.activity.showToast(msg);
            }
        });
    }
}
