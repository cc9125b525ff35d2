/*
 * Checks the daily sign-in dialog that MainActivity shows on start for user 10001: its reward and
 * streak marks, and that claiming adds the reward both in the drawer and on the server.
 */
package com.quavivan.sheng.activity;

import android.app.Dialog;
import android.view.View;

import com.quavivan.sheng.R;
import com.quavivan.sheng.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.quavivan.sheng.activity.MainScreen.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SignInDialogTest {

    @After
    public void tearDown() {
        TestServer.stop();
    }

    @Test
    public void dailySignInShowsTheStreakAndClaimAddsTheGold() {
        grantPermissions();
        MainActivity activity = start(10001).get();
        TestServer.waitUntil(() -> activity.signInDialog != null && activity.signInDialog.isShowing());
        View dialog = null;
        // The dialog holding tv_reward is picked from all shown dialogs; if several hold it, the
        // last one listed wins.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.findViewById(R.id.tv_reward) != null) {
                dialog = shown.getWindow().getDecorView();
            }
        }
        assertEquals("金币 + 30", text(dialog, R.id.tv_reward));
        // For this user's streak, the day 2 mark is GONE while the day 3 mark is VISIBLE.
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_day_2).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_day_3).getVisibility());
        assertEquals("开通VIP,签到金币翻倍", text(dialog, R.id.tv_vip_desc));

        dialog.findViewById(R.id.btn_get).performClick();
        TestServer.waitUntil(() -> !activity.signInDialog.isShowing());
        assertEquals("签到成功，金币+30", ShadowToast.getTextOfLatestToast());
        // The drawer's wealth goes from 5000 to 5030, which is the claimed 30 added; the server's
        // copy is checked next.
        TestServer.waitUntil(() -> "5030".equals(drawerText(activity, R.id.text_personal_charge)));
        assertTrue(TestServer.post("user/info", "userId", "10001", "targetId", "10001").contains("\"wealth\":5030"));
    }
}
