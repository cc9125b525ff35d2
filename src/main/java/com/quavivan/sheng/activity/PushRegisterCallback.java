package com.quavivan.sheng.activity;

import com.tencent.android.tpush.XGIOperateCallback;
import com.quavivan.sheng.util.LogUtil;
import com.quavivan.sheng.util.PropertiesUtil;

/** Keeps the push token that PushTask reports to the server. */
class PushRegisterCallback implements XGIOperateCallback {
    final MainActivity activity;

    PushRegisterCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data, int flag) {
        PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.PUSH_TOKEN, data + "");
    }

    @Override
    public void onFail(Object data, int errCode, String msg) {
        LogUtil.d("push register failed " + errCode + " " + msg);
    }
}
