/*
 * Runs the in-call screen for UserManager.currentCall, which must be set before this activity
 * starts. onCreate works out which side the signed-in user is on, shows the other side and builds
 * the popup for that role. It then starts a Handler loop that posts to call/heartbeat and
 * reschedules itself. Heartbeat replies are kept for the more-popup. A failed heartbeat, or any
 * reply to call/end, goes through closeCall, which stops the loop, clears the shared call and
 * finishes.
 */
package com.quavivan.sheng.activity.p2p;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavivan.sheng.R;
import com.quavivan.sheng.UserManager;
import com.quavivan.sheng.activity.BaseActivity;
import com.quavivan.sheng.dialog.P2PPopupWindow;
import com.quavivan.sheng.model.UserModel;
import com.quavivan.sheng.model.p2p.HeartBeatModel;
import com.quavivan.sheng.net.okhttp.OkHttpUtils;
import com.quavivan.sheng.util.JsonUtil;
import com.quavivan.sheng.util.MCUtil;
import com.quavivan.sheng.util.glide.GlideCircleTransform;
import com.quavivan.sheng.util.glide.GlideImageUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The one-to-one voice call held in UserManager.currentCall: shows the other party, keeps the
 * call alive with a heartbeat every 10 s and owns the call popup. The caller is the consumer; the
 * callee's screen is opened by the online heartbeat (BreatUtil).
 */
public class P2PActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Milliseconds, as handler.postDelayed expects.
     */
    private static final long HEARTBEAT_INTERVAL = 10000;

    private P2PPopupWindow popupWindow;
    /**
     * Null until the first heartbeat succeeds, so the popup can receive null if opened right away.
     */
    HeartBeatModel lastHeartBeat;
    private Handler handler = new Handler();
    private Runnable heartBeat = new Runnable() {
        @Override
        public void run() {
            sendHeartBeat();
            // Rescheduled whatever the request's outcome; only removeCallbacks stops the loop.
            handler.postDelayed(this, HEARTBEAT_INTERVAL);
        }
    };

    /**
     * Package-private and static so CallingForCustomerActivity can fill its own layout the same
     * way; both layouts need text_nick and img_head ids.
     */
    static void showUser(Activity activity, UserModel user) {
        ((TextView) activity.findViewById(R.id.text_nick)).setText(user.getNick());
        GlideImageUtil.setPhotoFast(activity, GlideCircleTransform.getInstance(activity), user.getFace(),
                (ImageView) activity.findViewById(R.id.img_head), MCUtil.getDefaultHead(user.getSex()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p2p);
        // Equal ids mean the signed-in user placed the call, so the callee is shown; otherwise the
        // caller is shown.
        boolean isConsumer = UserManager.getUser().getUserId() == UserManager.currentCall.getFromUser().getUserId();
        showUser(this, isConsumer ? UserManager.currentCall.getToUser() : UserManager.currentCall.getFromUser());
        popupWindow = new P2PPopupWindow(this, isConsumer);
        findViewById(R.id.btn_more).setOnClickListener(this);
        findViewById(R.id.btn_speaker).setOnClickListener(this);
        // post, not postDelayed, so the first heartbeat goes out at once and later ones follow at
        // each interval.
        handler.post(heartBeat);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_more) {
            popupWindow.showVoiceChatPopup(v, lastHeartBeat);
        } else {
            popupWindow.setEnableSpeaker();
        }
    }

    private Map<String, String> callParams() {
        Map<String, String> params = new HashMap<>();
        params.put("callId", String.valueOf(UserManager.currentCall.getCallId()));
        params.put("userId", String.valueOf(UserManager.getUser().getUserId()));
        return params;
    }

    private void sendHeartBeat() {
        OkHttpUtils.getInstance().post("call/heartbeat", callParams(), this, new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(String data) {
                lastHeartBeat = JsonUtil.Json2Object(data, HeartBeatModel.class);
            }

            @Override
            public void onFailure(String msg) {
                // the server ended the call (e.g. the caller can no longer pay)
                showToast(msg);
                closeCall();
            }
        });
    }

    /**
     * Public so another class can end the call. Success and failure both close the call locally,
     * so the screen never stays open once call/end answers.
     */
    public void endConversation(Context context) {
        OkHttpUtils.getInstance().post("call/end", callParams(), this, new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(String data) {
                closeCall();
            }

            @Override
            public void onFailure(String msg) {
                showToast(msg);
                closeCall();
            }
        });
    }

    private void closeCall() {
        // The callback is removed before currentCall is cleared, so no queued heartbeat reads a
        // null call.
        handler.removeCallbacks(heartBeat);
        UserManager.currentCall = null;
        finish();
    }

    @Override
    protected void onDestroy() {
        // Covers any destroy that did not go through closeCall, so the loop never outlives the
        // activity.
        handler.removeCallbacks(heartBeat);
        super.onDestroy();
    }
}
