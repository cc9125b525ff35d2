/*
 * Tests PersonInfoActivity against the test server, signed in as 10001. open launches the screen
 * through PersonInfoActivity.launch from a plain caller activity, so the screen gets the intent
 * the app builds, and then waits until the user and photos have loaded. The opened screen is kept
 * in a field that text, shows, started and isIcon all read, so a second open points them at the
 * new screen. Taps idle the main looper so posted work runs before the asserts, and serverUser
 * re-reads a user from the server to prove that changes reached it.
 */
package com.quavivan.sheng.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quavivan.sheng.R;
import com.quavivan.sheng.TestServer;
import com.quavivan.sheng.activity.p2p.CallingForCustomerActivity;
import com.quavivan.sheng.model.UserModel;
import com.quavivan.sheng.util.JsonUtil;
import com.quavivan.sheng.util.PropertiesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import server.ApiServer;

/**
 * The profile screen, started as the app starts it, against the server replacement (signed in as 10001).
 */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoActivityTest {
    private Application app;
    private PersonInfoActivity screen;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestServer.start(10001);
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    private PersonInfoActivity open(final long userId) {
        // A throwaway activity that serves only as the caller whose started intent is captured.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PersonInfoActivity.launch(caller, userId);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        screen = Robolectric.buildActivity(PersonInfoActivity.class, intent).setup().get();
        // The screen counts as ready only when user is set and the photo spinner is GONE;
        // INVISIBLE would not pass.
        TestServer.waitUntil(() -> screen.user != null && screen.photo_loading_progress.getVisibility() == View.GONE);
        return screen;
    }

    private void tap(View view) {
        // performClick returns false when the view has no click listener, so this also fails any
        // tap on a view the screen never wired.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TextView text(int id) {
        return (TextView) screen.findViewById(id);
    }

    private UserModel serverUser(long targetId) {
        // Always asks as user 10001, so fields such as isHasFollow reflect that viewer's relation
        // to targetId.
        return JsonUtil.Json2Object(TestServer.post("user/info", "userId", "10001", "targetId", "" + targetId), UserModel.class);
    }

    private Intent started(Class<?> type) {
        // Consumes the next started intent; if nothing started, the null intent fails here with
        // NullPointerException.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The view under root showing text (or starting with it). */
    private static View find(View root, String text) {
        // Matches by prefix, so a text such as 立即开启(200金币/分钟) is found by its full text or by any
        // shorter start of it.
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            // Searches depth-first in child order; the first match wins, and null means that no
            // TextView under root matches.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View dialogView(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails if the latest dialog was already dismissed, so a tap never lands on a closed
        // dialog.
        assertTrue(dialog.isShowing());
        return find(dialog.getWindow().getDecorView(), text);
    }

    private boolean shows(int id) {
        // INVISIBLE and GONE both count as not shown.
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void anotherUsersProfileShowsTheServersData() {
        open(10002);
        assertEquals("小雨", text(R.id.title_name).getText().toString());
        assertEquals("ID:10002", text(R.id.tv_id).getText().toString());
        assertEquals("LV 20", text(R.id.tv_my_level).getText().toString());
        assertEquals("800", text(R.id.tv_coins).getText().toString());
        assertEquals("3", text(R.id.tv_follow).getText().toString());
        assertEquals("900", text(R.id.tv_gift).getText().toString());
        assertEquals(serverUser(10002).getSign(), text(R.id.tv_sign).getText().toString());
        assertTrue(shows(R.id.img_person_vip_icon));
        assertTrue(shows(R.id.have_follow));
        assertEquals("15″", text(R.id.text_voice_long).getText().toString());

        assertEquals(3, screen.photoAdapter.getItemCount());
        assertTrue(screen.photoAdapter.getItem(0).getSrcPic().endsWith("files/photo1.png"));
        assertEquals(3, screen.gift_recyclerView.getAdapter().getItemCount());
        assertTrue(find(screen.gift_recyclerView, "玫瑰") != null);
        assertFalse(shows(R.id.gift_none_text));

        // dynamics newest first: video, audio, photo; the fourth slot stays empty
        assertTrue(shows(R.id.layout_dynamic));
        assertTrue(screen.layout_dynamic_photo_text_2.findViewById(R.id.icon_personal_audio).getVisibility() == View.VISIBLE);
        assertEquals("今天的晚霞", ((TextView) screen.layout_dynamic_photo_text_3.findViewById(R.id.tv_dynamic_content)).getText().toString());
        // A GONE overlay in the fourth slot means that slot has no dynamic to show.
        assertEquals(View.GONE, screen.layout_dynamic_photo_text_4.findViewById(R.id.bg_black_light).getVisibility());

        assertTrue(shows(R.id.layout_room));
        assertEquals("小雨的电台", text(R.id.text_topic).getText().toString());
        assertEquals("ID:20001", text(R.id.text_room_id).getText().toString());
        assertEquals("12", text(R.id.room_counts).getText().toString());
        assertTrue(shows(R.id.btn_room_chat));

        // the rank-1 guard exists: the guard avatar opens the rank list
        tap(screen.image_user_defender);
        assertEquals(10002L, started(LoveRankActivity.class).getLongExtra("userId", 0));
    }

    @Test
    public void followAndUnfollowChangeTheServerAndSwapTheButtons() {
        open(10002);
        tap(screen.have_follow);
        // Tapping have_follow unfollows: the buttons swap, and the server's follow count drops
        // from the 3 shown at open to 2.
        TestServer.waitUntil(() -> shows(R.id.not_have_follow));
        assertFalse(shows(R.id.have_follow));
        assertFalse(serverUser(10002).isHasFollow());
        assertEquals(2, serverUser(10002).getFollows());

        tap(screen.not_have_follow);
        TestServer.waitUntil(() -> shows(R.id.have_follow));
        assertFalse(shows(R.id.not_have_follow));
        assertTrue(serverUser(10002).isHasFollow());
    }

    @Test
    public void ownProfileEditsTheSignatureAndHidesFollowAndCall() {
        open(10001);
        assertFalse(shows(R.id.have_follow));
        assertFalse(shows(R.id.not_have_follow));
        assertFalse(shows(R.id.layout_call));
        assertFalse(shows(R.id.layout_bottom));
        assertEquals("每天都要开心", text(R.id.tv_sign).getText().toString());

        tap(screen.rl_edit_sign);
        // The sign dialog keeps the same EditText across both attempts, so the second setText
        // edits the dialog that is still open.
        EditText edit = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_user_set_sign);
        edit.setText("  ");
        tap(dialogView("确定"));
        // A blank signature of two spaces is refused: the dialog stays open and the server keeps
        // the old sign.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("每天都要开心", serverUser(10001).getSign());

        edit.setText("今天也要加油");
        tap(dialogView("确定"));
        TestServer.waitUntil(() -> "今天也要加油".equals(text(R.id.tv_sign).getText().toString()));
        assertEquals("今天也要加油", serverUser(10001).getSign());
    }

    @Test
    public void ownProfileAddsAPhotoFromPicturesAndOffersDelete() throws Exception {
        // A small file starting with the PNG signature is placed in the public Pictures directory
        // before the screen opens; this is where this test expects the add-photo tap to find its
        // picture.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "new.png"))) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        open(10001);
        // The own profile starts with one photo followed by the add tile, so there are 2 items and
        // the tile is at index 1.
        assertEquals(2, screen.photoAdapter.getItemCount());
        assertTrue(screen.photoAdapter.getItem(1).isAddPhoto());

        tap(screen.photo_recyclerView.getChildAt(1));
        // The upload puts the new photo before the add tile: 3 items, with up100 at index 1 and
        // the tile at 2.
        TestServer.waitUntil(() -> screen.photoAdapter.getItemCount() == 3);
        assertTrue(screen.photoAdapter.getItem(1).getSrcPic().endsWith("files/up100.png"));
        assertTrue(screen.photoAdapter.getItem(2).isAddPhoto());

        // Idling lets the recycler rebind its children to the new list before the long click reads
        // getChildAt(0).
        shadowOf(Looper.getMainLooper()).idle();
        screen.photo_recyclerView.getChildAt(0).performLongClick();
        tap(dialogView("删除"));
        // only that photo goes, on the server too; the add item stays
        TestServer.waitUntil(() -> screen.photoAdapter.getItemCount() == 2);
        // user/photos on the server no longer lists photo5, the photo that sat at index 0 before
        // the delete.
        assertFalse(TestServer.post("user/photos", "targetId", "10001").contains("photo5"));
        assertTrue(screen.photoAdapter.getItem(0).getSrcPic().endsWith("files/up100.png"));
        assertTrue(screen.photoAdapter.getItem(1).isAddPhoto());
    }

    @Test
    public void actionTapsStartTheirScreens() {
        open(10002);
        tap(screen.findViewById(R.id.layout_chat));
        assertEquals(10002L, started(ChatActivity.class).getLongExtra("userId", 0));
        tap(screen.layout_send_gift);
        assertEquals(10002L, started(GiftActivity.class).getLongExtra("userId", 0));
        tap(screen.findViewById(R.id.layout_follow));
        assertEquals(10002L, started(FansActivity.class).getLongExtra("userId", 0));
        tap(screen.layout_dynamic);
        assertEquals(10002L, started(DynamicPrivateActivity.class).getLongExtra("userId", 0));
        tap(screen.layout_room);
        assertEquals(20001L, started(RoomActivity.class).getLongExtra("groupId", 0));

        // With the chat switch at 1 the call starts at once, and the asserted source extra of 7 is
        // the value this screen passes.
        PropertiesUtil.getInstance().setInt(PropertiesUtil.SpKey.CHAT_FREESWITCH, 1);
        tap(screen.layout_call);
        Intent call = started(CallingForCustomerActivity.class);
        assertEquals(10002L, ((UserModel) call.getSerializableExtra("user")).getUserId());
        assertEquals(7, call.getIntExtra("source", 0));

        PropertiesUtil.getInstance().setInt(PropertiesUtil.SpKey.CHAT_FREESWITCH, 0);
        // With the switch at 0 nothing starts yet; a dialog offers the call at 200 gold per
        // minute, and its button starts it.
        tap(screen.layout_call);
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        tap(dialogView("立即开启(200金币/分钟)"));
        started(CallingForCustomerActivity.class);

        // without guards the guard avatar opens the explanation page
        open(10004);
        tap(screen.image_user_defender);
        // open replaced the screen field, so started reads the intents of the 10004 screen.
        assertTrue(started(WebViewActivity.class).getStringExtra("url").endsWith("mcshState.html"));
    }

    @Test
    public void moreSheetBlacklistTellsTheServerAndCloses() {
        open(10002);
        tap(screen.findViewById(R.id.img_more));
        tap(dialogView("加入黑名单"));
        // The screen is finishing right after the tap; the server's type 2 list is then polled
        // until 10002 is gone.
        assertTrue(screen.isFinishing());
        TestServer.waitUntil(() -> !TestServer.post("user/list", "userId", "10001", "type", "2", "page", "1").contains("\"userId\":10002"));
    }

    @Test
    public void moreSheetReportSendsTheTypedReasonToTheServer() {
        open(10002);
        tap(screen.findViewById(R.id.img_more));
        tap(dialogView("举报"));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_reason)).setText("广告骚扰");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit));
        TestServer.waitUntil(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        // Index 0 is the first report the server received.
        assertEquals("10002", ApiServer.reports.get(0).get("targetId"));
        assertEquals("广告骚扰", ApiServer.reports.get(0).get("reason"));
    }

    @Test
    public void failedPhotoLoadShowsRetryAndATapLoadsAgain() {
        open(10002);
        // Stopping the server before the refresh broadcast makes the photo reload fail.
        TestServer.stop();
        app.sendBroadcast(new Intent("com.langu.aiai.REFRESH_USERINFO"));
        TestServer.waitUntil(() -> shows(R.id.photo_none_text));
        // the refresh that the broadcast ran registers the receiver no second time
        assertEquals(1, shadowOf(app).getRegisteredReceivers().stream().filter(w -> w.broadcastReceiver == screen.refreshReceiver).count());
        assertEquals(app.getString(R.string.profile_retry), text(R.id.photo_none_text).getText().toString());

        // The server comes back before the retry tap, so this load succeeds with the 3 photos.
        TestServer.start(10001);
        tap(screen.photo_none_text);
        TestServer.waitUntil(() -> !shows(R.id.photo_none_text) && !shows(R.id.photo_loading_progress));
        assertEquals(3, screen.photoAdapter.getItemCount());
    }

    @Test
    public void voiceIntroPlaysAndStopsWithTheIconSwapped() {
        // Every media source reports a 15000 ms duration with no preparation delay, so the shadow
        // player can prepare and start the voice intro.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(15000, 0));
        open(10002);
        tap(screen.layout_voice_introduce);
        assertTrue(isIcon(R.drawable.icon_pause));
        tap(screen.layout_voice_introduce);
        assertTrue(isIcon(R.drawable.icon_personal_playdefault));
    }

    private boolean isIcon(int res) {
        // Drawables loaded from the same resource share a ConstantState, so an identity check
        // tells which icon is set without comparing bitmaps.
        return screen.icon_voice.getBackground().getConstantState() == screen.getResources().getDrawable(res).getConstantState();
    }
}
