/*
 * Tests MainActivity end to end under Robolectric against the in-process test server and its seed
 * users. It covers the drawer's server figures and ads, the unread dot, the exit ad and exit
 * confirmation, the permissions screen path, the freeze dialog, and recovery from a failed start
 * by retry or re-login. Each test picks a seed user by id, and most grant permissions first.
 * Helpers such as loaded, start, drawerText, text, alertWith and grantPermissions come from the
 * static import of MainScreen.
 */
package com.quavivan.sheng.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;

import com.quavivan.sheng.R;
import com.quavivan.sheng.TestServer;
import com.quavivan.sheng.UserManager;
import com.quavivan.sheng.download.DownloadService;
import com.quavivan.sheng.model.UserModel;
import com.quavivan.sheng.util.JsonUtil;
import com.tencent.TIMManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.quavivan.sheng.activity.MainScreen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void tearDown() {
        // Runs after every test, pass or fail, so no server outlives its test.
        TestServer.stop();
    }

    @Test
    public void startShowsTheUserAndTheServersMoneyFiguresInTheDrawer() {
        grantPermissions();
        MainActivity activity = loaded(10002);
        // Seed user 10002's nick, level, charge and cash figures, as the drawer shows them.
        assertEquals("小雨", drawerText(activity, R.id.text_nick));
        assertEquals("LV 20", drawerText(activity, R.id.tv_level));
        assertEquals("800", drawerText(activity, R.id.text_personal_charge));
        assertEquals("1200", drawerText(activity, R.id.personal_tixian));
        // the app ads of the "list" placement fill the drawer's two ad rows
        TestServer.waitUntil(() -> activity.ownFragment.findViewById(R.id.rl_ad2).getVisibility() == View.VISIBLE);
        assertEquals("天天跑酷", drawerText(activity, R.id.tv_name1));
        assertEquals("斗地主", drawerText(activity, R.id.tv_name2));
    }

    @Test
    public void anUnreadConversationShowsTheDrawersDotFromTheStart() {
        // The message is injected before the activity starts, so the dot has to come from the
        // unread state present at start rather than from a later message.
        TIMManager.getInstance().onNewMessage("10003", "在吗");
        grantPermissions();
        MainActivity activity = start(10001).get();
        TestServer.waitUntil(() -> activity.ownFragment.findViewById(R.id.text_unread_num).getVisibility() == View.VISIBLE);
        // The conversation is removed at the end because the manager is obtained through
        // getInstance and would otherwise keep it for later tests.
        TIMManager.getInstance().deleteConversation("10003");
    }

    @Test
    public void backShowsTheExitAdOnceThenTheExitConfirmation() {
        grantPermissions();
        MainActivity activity = loaded(10005);
        // The exit ad list must be loaded before back is pressed; seed user 10005 gets exactly one
        // ad.
        TestServer.waitUntil(() -> activity.logoutAds != null && activity.logoutAds.size() == 1);

        // The first back is consumed and shows the ad dialog instead of leaving.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Dialog ad = ShadowDialog.getLatestDialog();
        assertEquals("开心消消乐", text(ad.getWindow().getDecorView(), R.id.tv_ad_name));
        ad.findViewById(R.id.tv_ad_download).performClick();
        assertFalse(ad.isShowing());
        // getAllStartedServices lists every service start intent; the first one aimed at
        // DownloadService is checked for the ad's package URL.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
                .filter(i -> i.getComponent().getClassName().equals(DownloadService.class.getName())).findFirst().get();
        assertTrue(download.getStringExtra("url").endsWith("files/game.apk"));

        // The ad has been shown once, so this back goes straight to the exit confirmation.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog confirm = alertWith("确定退出应用");
        assertNotNull(confirm);
        // The negative button dismisses without finishing. Back then reopens the confirmation, and
        // its positive button finishes the activity.
        confirm.findViewById(R.id.btn_neg).performClick();
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        alertWith("确定退出应用").findViewById(R.id.btn_pos).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lackingPermissionStartsPermissionsScreenAndRefusalShowsTheHint() {
        // No grantPermissions here, so the activity requests them by starting PermissionsActivity
        // for a result.
        MainActivity activity = start(10005).get();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PermissionsActivity.class.getName(), request.getComponent().getClassName());

        PermissionsActivity permissions = Robolectric.buildActivity(PermissionsActivity.class, request).setup().get();
        // Refusing a single permission is enough for PermissionsActivity to finish with result
        // code 1.
        permissions.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(permissions.isFinishing());
        assertEquals(1, shadowOf(permissions).getResultCode());

        // Handing that result back to MainActivity shows the hint toast.
        shadowOf(activity).receiveResult(request, 1, null);
        assertEquals("请开启权限后在重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void frozenUserGetsTheFreezeDialog() {
        grantPermissions();
        // The server is started directly so the login answer can be edited before the activity
        // exists.
        TestServer.start(10002);
        // Rewriting state 0 to 2 gives the app a frozen copy of seed user 10002, while the server
        // still holds the unfrozen one.
        UserManager.setUser(JsonUtil.Json2Object(TestServer.post("login", "userId", "10002")
                .replace("\"state\":0", "\"state\":2"), UserModel.class));
        // setup runs create, start and resume, so the freeze dialog is already up when it returns.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertTrue(activity.freezeDialog.isShowing());
        assertNotNull(activity.freezeDialog.findViewById(R.id.lLayout_bg));

        // back from another screen: the server's user (not frozen) closes it
        controller.pause().stop().restart().start().resume();
        // Right after resume the dialog is still open. It closes only once the server's answer is
        // handled, which waitUntil lets run.
        assertTrue(activity.freezeDialog.isShowing());
        TestServer.waitUntil(() -> !activity.freezeDialog.isShowing());
    }

    @Test
    public void failedInitShowsTheErrorDialogAndRetryRunsInitAgain() {
        grantPermissions();
        // Starting and then stopping sets SERVER_URL and a session user but leaves nothing
        // listening, so the init requests fail.
        TestServer.start(10005);
        TestServer.stop();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitUntil(() -> activity.errorDialog.isShowing());
        assertFalse(activity.hasLoggedIn);

        // The charge figure stays empty because the server never answered.
        assertEquals("", drawerText(activity, R.id.text_personal_charge));

        // The restart writes SERVER_URL again, so the retry reaches the running server.
        TestServer.start(10005);
        // The positive button of the error dialog is retry, which runs init again.
        alertWith("网络异常,App初始化失败\n点击 重试 或者 重新登录 ").findViewById(R.id.btn_pos).performClick();
        TestServer.waitUntil(() -> activity.hasLoggedIn);
        assertFalse(activity.errorDialog.isShowing());
        // the drawer's server figures, which failed at the start, come with the retry
        TestServer.waitUntil(() -> drawerText(activity, R.id.text_personal_charge).length() > 0);
    }

    @Test
    public void reLoginSignsTheStoredAccountInAgainAndTheMainScreenGoesOn() {
        grantPermissions();
        TestServer.start(10002);
        TestServer.stop();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitUntil(() -> activity.errorDialog.isShowing());

        // Keeps the account from before the restart, since start replaces the session user with a
        // fresh login.
        UserModel stored = UserManager.getUser();
        TestServer.start(10002);
        // the stored account is older than the server's: its nick has changed since
        UserManager.setUser(JsonUtil.Json2Object(JsonUtil.Object2Json(stored).replace("小雨", "旧名"), UserModel.class));
        // The negative button is re-login, which signs the stored account in again.
        alertWith("网络异常,App初始化失败\n点击 重试 或者 重新登录 ").findViewById(R.id.btn_neg).performClick();
        TestServer.waitUntil(() -> activity.hasLoggedIn);
        assertFalse(activity.isFinishing());
        // The server's nick replaces the stale one, so the session user came from the server's
        // answer.
        assertEquals("小雨", UserManager.getUser().getNick());
        // The drawer's cash figure arriving shows that the main screen carried on after re-login.
        TestServer.waitUntil(() -> "1200".equals(drawerText(activity, R.id.personal_tixian)));
    }
}
