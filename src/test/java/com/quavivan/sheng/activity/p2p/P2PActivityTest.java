/*
 * Robolectric tests of the call screen P2PActivity. open starts the server as user me, creates a
 * call from 10001 to 10002 with call/start, stores it in UserManager.currentCall and builds the
 * screen without an intent, so the screen reads the call from there. popupMenu opens the more-menu
 * and returns its content, which tells the caller's menu (with the price row) apart from the
 * callee's. The tests cover an incoming call picked up by the main screen, reporting, ending, the
 * speaker toggle and the two menus.
 */
package com.quavivan.sheng.activity.p2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.quavivan.sheng.R;
import com.quavivan.sheng.TestServer;
import com.quavivan.sheng.UserManager;
import com.quavivan.sheng.activity.MainActivity;
import com.quavivan.sheng.model.CallModel;
import com.quavivan.sheng.util.JsonUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.TimeUnit;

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
        // The main looper is idled so that the popup is shown before the latest popup window is
        // read.
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void aCallToTheUserOpensTheServingScreenOnItsMainScreenAndItsHeartbeatsChargeNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS);
        TestServer.start(10002);
        Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.post("call/start", "userId", "10001", "targetId", "10002", "source", "1");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Intents that the main screen started during setup are drained, so the next read sees
        // only the call screen.
        while (app.getNextStartedActivity() != null) {
        }
        // the online heartbeat picks the call up
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        TestServer.waitUntil(() -> UserManager.currentCall != null);
        Intent next = app.getNextStartedActivity();
        assertEquals(P2PActivity.class.getName(), next.getComponent().getClassName());
        P2PActivity callee = Robolectric.buildActivity(P2PActivity.class, next).setup().get();
        assertEquals("阿明", ((TextView) callee.findViewById(R.id.text_nick)).getText().toString());
        // The callee's menu has no price row.
        assertNull(popupMenu(callee).findViewById(R.id.rl_customer_price));

        TestServer.waitUntil(() -> callee.lastHeartBeat != null);
        // Six beats are one minute of call, yet the callee's gold stays 5000 and its coins stay
        // 1200, so this side is not charged.
        for (int i = 0; i < 6; i++) {
            CallingForCustomerActivityTest.beat(callee);
        }
        assertEquals(5000, callee.lastHeartBeat.getLeftGold());
        assertEquals(1200, CallingForCustomerActivityTest.coin(10002));
        // handed once: the next online heartbeats open nothing more
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void reportSendsTheReasonForTheOtherParty() {
        P2PActivity activity = open(10002);
        popupMenu(activity).findViewById(R.id.btn_report).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty reason is rejected with a toast, and the dialog stays open.
        dialog.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写举报原因", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.edit_reason)).setText("骚扰");
        dialog.findViewById(R.id.btn_submit).performClick();
        TestServer.waitUntil(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        // ApiServer.reports records each report received; the first one must name 10002 as the
        // reporter and the other party, 10001, as the target.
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
        // A heartbeat for an ended call must make post throw a RuntimeException; a normal return
        // reaches fail.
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
        // The toggle is checked against the starting state, not a fixed value, and two clicks must
        // restore that state.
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
        // The server is stopped before open starts it again as the callee.
        TestServer.stop();

        P2PActivity callee = open(10002);
        assertEquals("阿明", ((TextView) callee.findViewById(R.id.text_nick)).getText().toString());
        View menu = popupMenu(callee);
        assertNull(menu.findViewById(R.id.rl_customer_price));
        assertNotNull(menu.findViewById(R.id.btn_end_conversation));
    }
}
