/*
 * Robolectric tests of a paid outgoing call. One test goes from a profile through the calling
 * screen to P2PActivity, then steps heartbeats to watch the caller's gold and the callee's coins.
 * The other shows that a caller without enough gold is refused with no call recorded. beat and
 * coin are static so that P2PActivityTest reuses them.
 */
package com.quavivan.sheng.activity.p2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quavivan.sheng.R;
import com.quavivan.sheng.TestServer;
import com.quavivan.sheng.UserManager;
import com.quavivan.sheng.activity.PersonInfoActivity;
import com.quavivan.sheng.model.UserModel;
import com.quavivan.sheng.model.p2p.HeartBeatModel;
import com.quavivan.sheng.util.JsonUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CallingForCustomerActivityTest {

    @After
    public void tearDown() {
        TestServer.stop();
    }

    /** The user's earned coins as the drawer reads them. */
    static long coin(long userId) {
        // The tabme response must contain a coin field, or get returns null and getAsLong throws.
        return JsonUtil.Json2Object(TestServer.post("tabme", "userId", String.valueOf(userId)), JsonObject.class).get("coin").getAsLong();
    }

    @Test
    public void callFromAProfileReachesTheCallScreenAndTheCallerPaysPerMinute() {
        TestServer.start(10001);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // launch only starts an intent from home; the test builds PersonInfoActivity from that
        // intent.
        PersonInfoActivity.launch(home, 10002);
        final PersonInfoActivity profile = Robolectric.buildActivity(PersonInfoActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        TestServer.waitUntil(() -> "小雨".equals(((TextView) profile.findViewById(R.id.title_name)).getText().toString()));
        profile.findViewById(R.id.layout_call).performClick();
        final Activity calling = Robolectric.buildActivity(CallingForCustomerActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        assertEquals("小雨", ((TextView) calling.findViewById(R.id.text_nick)).getText().toString());
        // The calling screen finishes itself once the call is set up, after starting P2PActivity
        // and storing the call in UserManager.currentCall.
        TestServer.waitUntil(() -> calling.isFinishing());
        Intent next = shadowOf(calling).getNextStartedActivity();
        assertEquals(P2PActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(10002, UserManager.currentCall.getToUser().getUserId());

        P2PActivity p2p = Robolectric.buildActivity(P2PActivity.class, next).setup().get();
        assertEquals("小雨", ((TextView) p2p.findViewById(R.id.text_nick)).getText().toString());
        // heartbeats every 10 s; the callee's fee (200) is paid once a minute has passed
        TestServer.waitUntil(() -> p2p.lastHeartBeat != null);
        // Six beats cover 10 to 60 seconds. The caller's gold stays 5000 until the 60-second beat
        // and is then 4800, which is 5000 minus the fee of 200.
        for (int second = 10; second <= 60; second += 10) {
            beat(p2p);
            assertEquals(second < 60 ? 5000 : 4800, p2p.lastHeartBeat.getLeftGold());
        }
        // The callee's coins read back 1400, which is 1200 before the call plus the one fee of
        // 200.
        assertEquals(1400, coin(10002));
    }

    /** Ten seconds of call: the next heartbeat and its answer. */
    static void beat(P2PActivity p2p) {
        HeartBeatModel last = p2p.lastHeartBeat;
        // Moving the main looper's clock 10 seconds forward fires the heartbeat timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The reply is detected by reference, so a new HeartBeatModel object must replace the last
        // one.
        TestServer.waitUntil(() -> p2p.lastHeartBeat != last);
    }

    @Test
    public void callerWithTooFewCoinsIsRefused() {
        TestServer.start(10006);
        // The callee's UserModel is fetched straight from the server to fill the intent extras the
        // calling screen expects.
        UserModel callee = JsonUtil.Json2Object(TestServer.post("user/info", "userId", "10006", "targetId", "10002"), UserModel.class);
        final Activity calling = Robolectric.buildActivity(CallingForCustomerActivity.class,
                new Intent().putExtra("user", callee).putExtra("source", 1)).setup().get();
        TestServer.waitUntil(() -> calling.isFinishing());
        assertEquals("金币不足，请先充值", ShadowToast.getTextOfLatestToast());
        // On refusal nothing is started and UserManager.currentCall stays null.
        assertNull(shadowOf(calling).getNextStartedActivity());
        assertNull(UserManager.currentCall);
    }
}
