package com.quavivan.sheng.activity.p2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.quavivan.sheng.R;
import com.quavivan.sheng.TestServer;
import com.quavivan.sheng.UserManager;
import com.quavivan.sheng.model.CallModel;
import com.quavivan.sheng.util.JsonUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class P2PActivityTest {

    @After
    public void tearDown() {
        TestServer.stop();
    }

    /** The caller 10001 calls 10002 on the server; the screen opens as user `me`. */
    private P2PActivity open(long me) {
        TestServer.start(me);
        UserManager.currentCall = JsonUtil.Json2Object(
                TestServer.post("call/start", "userId", "10001", "targetId", "10002", "source", "7"), CallModel.class);
        return Robolectric.buildActivity(P2PActivity.class).setup().get();
    }

    private static View popupMenu(P2PActivity activity) {
        activity.findViewById(R.id.btn_more).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void reportSendsTheReasonForTheOtherParty() {
        P2PActivity activity = open(10002);
        popupMenu(activity).findViewById(R.id.btn_report).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写举报原因", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.edit_reason)).setText("骚扰");
        dialog.findViewById(R.id.btn_submit).performClick();
        TestServer.waitUntil(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> report = ApiServer.reports.get(0);
        assertEquals("10002", report.get("userId"));
        assertEquals("10001", report.get("targetId"));
        assertEquals("骚扰", report.get("reason"));
    }

    @Test
    public void endClosesTheCallOnTheServerAndTheScreen() {
        P2PActivity activity = open(10001);
        long callId = UserManager.currentCall.getCallId();
        popupMenu(activity).findViewById(R.id.btn_end_conversation).performClick();
        TestServer.waitUntil(() -> activity.isFinishing());
        assertNull(UserManager.currentCall);
        try {
            TestServer.post("call/heartbeat", "callId", String.valueOf(callId));
            fail("the call is still open on the server");
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void speakerButtonFlipsTheSpeakerphone() {
        P2PActivity activity = open(10001);
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        boolean before = audio.isSpeakerphoneOn();
        activity.findViewById(R.id.btn_speaker).performClick();
        assertEquals(!before, audio.isSpeakerphoneOn());
        activity.findViewById(R.id.btn_speaker).performClick();
        assertEquals(before, audio.isSpeakerphoneOn());
    }

    @Test
    public void callerGetsTheConsumerMenuCalleeTheServingMenu() {
        P2PActivity caller = open(10001);
        assertEquals("小雨", ((TextView) caller.findViewById(R.id.text_nick)).getText().toString());
        assertNotNull(popupMenu(caller).findViewById(R.id.rl_customer_price));
        // the consumer menu takes price and balance from the last heartbeat
        TestServer.waitUntil(() -> "剩余5,000金币".equals(((TextView) popupMenu(caller).findViewById(R.id.text_balance)).getText().toString()));
        TestServer.stop();

        P2PActivity callee = open(10002);
        assertEquals("阿明", ((TextView) callee.findViewById(R.id.text_nick)).getText().toString());
        View menu = popupMenu(callee);
        assertNull(menu.findViewById(R.id.rl_customer_price));
        assertNotNull(menu.findViewById(R.id.btn_end_conversation));
    }
}
