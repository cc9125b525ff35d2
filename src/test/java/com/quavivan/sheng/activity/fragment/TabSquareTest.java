/*
 * Robolectric tests of the square tab, which holds a ViewPager with a recommended-rooms page and a
 * followed-users'-rooms page. showSquare switches to tab 2 and waits until the server's three
 * recommended rooms are bound. The tests check a room row's texts and tags, the tab colours after
 * a click or a swipe, entering a room, and the open-room button. That button either creates a room
 * or enters the user's own room, depending on the user the server was started for.
 */
package com.quavivan.sheng.activity.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavivan.sheng.R;
import com.quavivan.sheng.TestServer;
import com.quavivan.sheng.activity.MainActivity;
import com.quavivan.sheng.activity.RoomActivity;
import com.quavivan.sheng.activity.RoomCreateActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.quavivan.sheng.activity.fragment.Tabs.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TabSquareTest {

    @After
    public void tearDown() {
        TestServer.stop();
    }

    private static TabSquareFragment showSquare(MainActivity activity) {
        // Tab index 2 is the square; the wait needs exactly the three rooms that the server
        // returns.
        activity.showTab(2);
        TestServer.waitUntil(() -> activity.squareFragment.recommendFragment.adapter != null
                && activity.squareFragment.recommendFragment.adapter.getItemCount() == 3);
        return activity.squareFragment;
    }

    private static int color(TextView view) {
        return view.getCurrentTextColor();
    }

    @Test
    public void squareListsTheServersRoomsWithTagsAndTabsAndSwipeChangeTheColours() {
        MainActivity activity = start(10001);
        TabSquareFragment square = showSquare(activity);
        // Both colours are read from resources, so the test compares the same ints that the
        // fragment sets on the tab labels.
        int selected = activity.getResources().getColor(R.color.select_room);
        int other = activity.getResources().getColor(R.color.notselect_room);

        // The recommend fragment's root view is the RecyclerView itself.
        RecyclerView rooms = (RecyclerView) square.recommendFragment.getView();
        ViewGroup first = (ViewGroup) rooms.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("房间：小雨的电台", text(first, R.id.text_user_info));
        assertEquals("12", text(first, R.id.text_online));
        ViewGroup tags = (ViewGroup) first.findViewById(R.id.flow_tag);
        assertEquals(2, tags.getChildCount());
        assertEquals("聊天", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals("唱歌", ((TextView) tags.getChildAt(1)).getText().toString());

        // A click on the second tab must move the pager to page 1 and swap the two label colours.
        click(square.getView().findViewById(R.id.tab_2));
        assertEquals(1, square.viewpager.getCurrentItem());
        assertEquals(selected, color(square.text_2));
        assertEquals(other, color(square.text_1));
        // the followed users' rooms on the second page
        TestServer.waitUntil(() -> square.attentionFragment.adapter != null && square.attentionFragment.adapter.getItemCount() == 2);

        square.viewpager.setCurrentItem(0);
        // An always-true wait gives the page change a turn to run before its colour update is
        // asserted.
        TestServer.waitUntil(() -> true);
        assertEquals(selected, color(square.text_1));
        assertEquals(other, color(square.text_2));

        // a room row enters that room
        click(first);
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), room.getComponent().getClassName());
        // The first recommended room belongs to group 20001.
        assertEquals(20001L, room.getLongExtra("groupId", 0));
    }

    @Test
    public void openRoomCreatesOneWithoutAGroupAndEntersTheOwnOtherwise() {
        MainActivity activity = start(10001);
        TabSquareFragment square = showSquare(activity);
        click(square.text_openroom);
        assertEquals(RoomCreateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The server is stopped before it is started again for 10002, who owns group 20001. User
        // 10001 has none, so 10001's button opens room creation instead.
        TestServer.stop();

        activity = start(10002);
        square = showSquare(activity);
        click(square.text_openroom);
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(20001L, room.getLongExtra("groupId", 0));
    }
}
