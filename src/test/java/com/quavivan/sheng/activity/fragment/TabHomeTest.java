/*
 * Robolectric tests of the home tab, each run against a TestServer started for one user and
 * stopped in tearDown. A test starts MainActivity as that user, waits for the home fragment's list
 * to fill from the server, then acts through the UI (pull to refresh, load more, the title
 * dropdown, row clicks). It checks row counts, nicks, titles, which child fragment is hidden and
 * which intents were started. Server state changed with TestServer.post between steps is what
 * refresh and the followed list are expected to show.
 */
package com.quavivan.sheng.activity.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;

import com.quavivan.sheng.R;
import com.quavivan.sheng.TestServer;
import com.quavivan.sheng.activity.MainActivity;
import com.quavivan.sheng.activity.PersonInfoActivity;
import com.quavivan.sheng.util.PropertiesUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import static com.quavivan.sheng.activity.fragment.Tabs.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TabHomeTest {

    @After
    public void tearDown() {
        // Stopping after every test lets the next test start the server again for a different
        // user.
        TestServer.stop();
    }

    /** Rows of the list (the adapter's count without the footer spacer). */
    private static int rows(TabMainFragment list) {
        // Worked example: four users give an item count of 5, so rows returns 4. The adapter must
        // exist, or getAdapter() throws NullPointerException.
        return list.recyclerview_list.getAdapter().getItemCount() - 1;
    }

    private static String nickOfRow(TabMainFragment list, int position) {
        // This returns null for a position that is not laid out, and then holder.itemView throws,
        // so callers only read rows 0 or 1 after waiting for the list to fill.
        RecyclerView.ViewHolder holder = list.recyclerview_list.findViewHolderForAdapterPosition(position);
        return text(holder.itemView, R.id.tv_tab_tuijian_name);
    }

    @Test
    public void homeListsServersUsersAndRefreshAndLoadMoreFetchPagesOneAndTwo() {
        // User 10001 opens on the recommended list, which the server fills with four users.
        MainActivity activity = start(10001);
        TabHomeFragment home = activity.homeFragment;
        // The null checks come first because the fragment and its RecyclerView may not exist yet
        // while the tab sets up, and rows would throw on them.
        TestServer.waitUntil(() -> home.mainFragment != null && home.mainFragment.recyclerview_list != null
                && rows(home.mainFragment) == 4);
        TabMainFragment list = home.mainFragment;
        assertEquals("推荐", home.titleTv.getText().toString());
        assertEquals("小雨", nickOfRow(list, 0));

        // pull to refresh asks page 1 again: a user blacklisted meanwhile is gone
        TestServer.post("user/blacklist", "userId", "10001", "targetId", "10002");
        list.recyclerview_refresh.beginRefreshing();
        TestServer.waitUntil(() -> rows(list) == 3);
        assertEquals("晓晓", nickOfRow(list, 0));

        // load more asks page 2, which is empty: nothing is appended (page 1 again would double)
        list.recyclerview_refresh.beginLoadingMore();
        // The wait is on the loading flag, not on a count, because an empty page changes no count;
        // the count must then still be 3.
        TestServer.waitUntil(() -> !list.recyclerview_refresh.isLoadingMore());
        assertEquals(3, rows(list));
    }

    @Test
    public void aViewerOfTheOtherSexOpensOnTheNewestListUnderItsTitle() {
        // User 10002 opens on the newest list, not the recommended one.
        TabHomeFragment home = start(10002).homeFragment;
        TestServer.waitUntil(() -> home.newestFragment != null && home.newestFragment.recyclerview_list != null
                && rows(home.newestFragment) > 0);
        assertEquals("最新", home.titleTv.getText().toString());
        assertFalse(home.newestFragment.isHidden());
        // mainFragment is created as well, only hidden, so isHidden can be called on it without a
        // null check.
        assertTrue(home.mainFragment.isHidden());
        assertEquals("老王", nickOfRow(home.newestFragment, 0));
        // Opening the dropdown colours the entry of the current list, which is the newest list
        // here; the colour is compared as the int that parseColor gives.
        click(home.layout_title_middle);
        assertEquals(Color.parseColor("#FF7170"), home.newsTv.getCurrentTextColor());
    }

    @Test
    public void aVoiceIntroPlaysAgainAfterARefreshStoppedIt() {
        // Every media source reports a duration of 8000 ms and no preparation delay, so a voice
        // intro can start without a real audio file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(8000, 0));
        TabMainFragment list = start(10001).homeFragment.mainFragment;
        TestServer.waitUntil(() -> list.recyclerview_list != null && rows(list) == 4);
        click(list.recyclerview_list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_voice_play));
        TestServer.waitUntil(() -> list.musicPlayer.isPlaying());

        list.recyclerview_refresh.beginRefreshing();
        // The refresh must clear the playing flag and bind the rows again before the second click
        // on the newly bound row is expected to start playback.
        TestServer.waitUntil(() -> !list.playing && rows(list) == 4);
        click(list.recyclerview_list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_voice_play));
        TestServer.waitUntil(() -> list.musicPlayer.isPlaying());
    }

    @Test
    public void titleDropdownSwitchesRecommendNewestFollowedAndARowOpensThatProfile() {
        MainActivity activity = start(10001);
        TabHomeFragment home = activity.homeFragment;
        // getInt falls back to 1 while the setting is unset, so this waits until 0 has actually
        // been stored, as well as for the four rows.
        TestServer.waitUntil(() -> PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.WHITE_LISTSWITCH, 1) == 0
                && home.mainFragment.recyclerview_list != null && rows(home.mainFragment) == 4);

        click(home.layout_title_middle);
        assertTrue(home.popupWindow.isShowing());
        // Opening the popup dims the window to alpha 0.5 and choosing an entry restores 1. With a
        // delta of 0 both values must match exactly.
        assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0);
        click(home.newsTv);
        assertFalse(home.popupWindow.isShowing());
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0);
        assertEquals("最新", home.titleTv.getText().toString());
        TestServer.waitUntil(() -> home.newestFragment != null && home.newestFragment.recyclerview_list != null
                && rows(home.newestFragment) == 7);
        assertTrue(home.mainFragment.isHidden());
        assertEquals("老王", nickOfRow(home.newestFragment, 0));

        // seven followed users: all of them are listed
        for (long id = 10004; id <= 10008; id++) {
            TestServer.post("user/follow", "userId", "10001", "targetId", String.valueOf(id), "follow", "true");
        }
        click(home.layout_title_middle);
        click(home.attendTv);
        assertEquals("关注", home.titleTv.getText().toString());
        TestServer.waitUntil(() -> home.attendFragment != null && home.attendFragment.adapter != null);
        // The followed list's adapter counts users directly, with no footer item to subtract.
        assertEquals(7, home.attendFragment.adapter.getCount());
        assertEquals("小雨", home.attendFragment.adapter.getUser(0).getNick());
        assertTrue(home.newestFragment.isHidden());

        click(home.layout_title_middle);
        click(home.tuijianTv);
        assertEquals("推荐", home.titleTv.getText().toString());
        assertFalse(home.mainFragment.isHidden());
        TestServer.waitUntil(() -> rows(home.mainFragment) == 4);
        // Intents started earlier are drained, so the next getNextStartedActivity returns the one
        // started by the row click.
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
        // Row position 1 is the second recommended user, whose id 10003 must reach the profile
        // screen.
        click(home.mainFragment.recyclerview_list.findViewHolderForAdapterPosition(1).itemView);
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(10003L, profile.getLongExtra(PersonInfoActivity.EXTRA_PERSON_USERID, 0));
    }
}
