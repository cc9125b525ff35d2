/*
 * Drives the drawer panel of MainActivity against the test server. Each test signs in a seeded
 * user, clicks drawer entries through the MainScreen helpers, and checks tab visibility, the
 * started screen's intent, dialogs and toasts. By posting user/info to the server itself, it also
 * checks that changes were stored there and not only shown. setUp grants permissions and resets
 * the chat switch before any activity starts, and tearDown stops the server so the next test can
 * start it for another user.
 */
package com.quavivan.sheng.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.quavivan.sheng.R;
import com.quavivan.sheng.TestServer;
import com.quavivan.sheng.util.PropertiesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.quavivan.sheng.activity.MainScreen.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class OwnFragmentTest {

    @Before
    public void setUp() {
        grantPermissions();
        // the switches as an earlier start stored them (the seed's config: chat is not free)
        PropertiesUtil.getInstance().setInt(PropertiesUtil.SpKey.CHAT_FREESWITCH, 0);
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    private static Class<?> started(MainActivity activity, int id) {
        clickDrawer(activity, id);
        // Reads the next started intent after the click; if the click started nothing, screen
        // throws NullPointerException on the null intent.
        return screen(nextStarted(activity));
    }

    private static Class<?> screen(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // The checked exception is wrapped so this helper can sit inside assertEquals without
            // a throws clause.
            throw new AssertionError(e);
        }
    }

    @Test
    public void drawerEntriesSwitchTabsAndOpenTheirScreens() {
        MainActivity activity = loaded(10001);
        clickDrawer(activity, R.id.rl_moments);
        assertTrue(activity.dynamicFragment.isVisible());
        clickDrawer(activity, R.id.rl_room);
        assertTrue(activity.squareFragment.isVisible() && !activity.dynamicFragment.isVisible());
        clickDrawer(activity, R.id.rl_news);
        assertTrue(activity.messageFragment.isVisible());
        clickDrawer(activity, R.id.rl_recommend);
        assertTrue(activity.homeFragment.isVisible() && !activity.messageFragment.isVisible());

        // Intents queued by loading and by the tab switches are drained first, so each started
        // call below reads the screen that its own click opened.
        clearStarted(activity);
        assertEquals(SettingActivity.class, started(activity, R.id.text_setting));
        assertEquals(NewRankActivity.class, started(activity, R.id.rl_list));
        assertEquals(MissionActivity.class, started(activity, R.id.layout_task_center));
        assertEquals(RechargeActivity.class, started(activity, R.id.rl_recharge));
        assertEquals(AppListActivity.class, started(activity, R.id.layout_ad));
        assertEquals(PersonEditActivity.class, started(activity, R.id.img_more));
        clickDrawer(activity, R.id.text_feedback);
        // Feedback passes a fixed userId extra, not the signed-in user's 10001.
        assertEquals(100000L, nextStarted(activity).getLongExtra("userId", 0));
        clickDrawer(activity, R.id.rl_withdraw);
        // The withdraw page URL carries the signed-in user's id and token, here 10001 and
        // tok10001.
        assertTrue(nextStarted(activity).getStringExtra("url").contains("userId=10001&token=tok10001"));
        clickDrawer(activity, R.id.rl_user_head);
        assertEquals(10001L, nextStarted(activity).getLongExtra(PersonInfoActivity.EXTRA_PERSON_USERID, 0));

        clickDrawer(activity, R.id.layout_vip_center);
        Intent vip = nextStarted(activity);
        assertEquals(VipCenterActivity.class, screen(vip));
        // The VIP screen is built from the exact intent the drawer produced, so it receives the
        // extras the app passes.
        VipCenterActivity vipCenter = Robolectric.buildActivity(VipCenterActivity.class, vip).setup().get();
        RecyclerView prices = (RecyclerView) vipCenter.findViewById(R.id.vip_price_list);
        // Waits for both the adapter count and the laid-out children, because getChildAt below
        // reads child views and the count alone could be reached before they exist.
        TestServer.waitUntil(() -> prices.getAdapter().getItemCount() == 3 && prices.getChildCount() == 3);
        assertEquals("季度会员", text(prices.getChildAt(1), R.id.vip_price_title));
        assertEquals("68元", text(prices.getChildAt(1), R.id.tv_now_price));
    }

    @Test
    public void verifiedUserPicksAChatPriceAndTheServerStoresIt() {
        MainActivity activity = loaded(10002);
        assertEquals("200金币/分", drawerText(activity, R.id.text_collectcharge));
        clickDrawer(activity, R.id.rl_collectcharge);

        // User 10002 is allowed the price dialog: its seek_group holds five price options, and
        // index 3 is the 400 option.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup items = (ViewGroup) dialog.findViewById(R.id.seek_group);
        assertEquals(5, items.getChildCount());
        assertEquals("400金", text(items.getChildAt(3), R.id.text));
        items.getChildAt(3).performClick();
        dialog.findViewById(R.id.tv_commit_price).performClick();

        TestServer.waitUntil(() -> "400金币/分".equals(drawerText(activity, R.id.text_collectcharge)));
        assertFalse(dialog.isShowing());
        // The server's own copy of the user now has fee 400, so the choice was stored and not only
        // shown in the drawer.
        assertTrue(TestServer.post("user/info", "userId", "10002", "targetId", "10002").contains("\"fee\":400"));
    }

    @Test
    public void unverifiedUserGetsTheToastInsteadOfThePriceDialog() {
        MainActivity activity = loaded(10007);
        clickDrawer(activity, R.id.rl_collectcharge);
        assertEquals("真人认证后，才能设定更高的聊天单价", ShadowToast.getTextOfLatestToast());
        // No alert dialog was shown at all, so the toast came instead of the dialog rather than
        // alongside it.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void verifiedUserTappingThePriceBeforeTheFeesArriveGetsNoDialog() {
        TestServer.start(10002);
        // Starting and then at once stopping the server makes the new activity's requests fail, so
        // the fees never load and its error dialog shows.
        TestServer.stop();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitUntil(() -> activity.errorDialog.isShowing());
        clickDrawer(activity, R.id.rl_collectcharge);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void restDialogGoesOfflineAndTheStatusDialogBringsTheUserBack() {
        TestServer.start(10002);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // back from another screen: a female user gets the status row
        controller.pause().stop().restart().start().resume();
        assertEquals(View.VISIBLE, activity.ownFragment.findViewById(R.id.rl_female_status).getVisibility());

        clickDrawer(activity, R.id.rl_female_status);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_ok_change).performClick();
        // Confirming the rest dialog sets the status text to 隐身 and the server's mode to 0.
        TestServer.waitUntil(() -> "隐身".equals(drawerText(activity, R.id.text_onlinestatus)));
        assertTrue(TestServer.post("user/info", "userId", "10002", "targetId", "10002").contains("\"mode\":0"));

        clickDrawer(activity, R.id.rl_female_status);
        // Several dialogs may be shown by now, so the confirm dialog is found by its message
        // rather than taken as the latest one.
        alertWith("上线后可以接听来电，确定上线吗？").findViewById(R.id.btn_pos).performClick();
        TestServer.waitUntil(() -> "在线".equals(drawerText(activity, R.id.text_onlinestatus)));
        assertTrue(TestServer.post("user/info", "userId", "10002", "targetId", "10002").contains("\"mode\":1"));
    }
}
