package com.tencent.android.tpush;

import android.content.Context;

/**
 * Stand-in for the Tencent XG push SDK's entry point (the SDK is not served). Registration
 * succeeds at once with a token made from the account.
 */
public class XGPushManager {

    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        callback.onSuccess("xg-token-" + account, 0);
    }
}
