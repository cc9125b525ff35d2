/*
 * Robolectric tests of the messages tab, which lists instant-messaging conversations from the
 * shared TIMManager. Before each test every conversation is deleted; a test then adds messages
 * with onNewMessage, starts MainActivity, switches to the tab and waits until the adapter holds
 * the expected count. row measures and lays out the ListView so that its child views exist and can
 * be read. The tests cover nicks fetched from the server, the unread dot, deleting by long press
 * and opening the chat or dynamic-messages screens.
 */
package com.quavivan.sheng.activity.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.quavivan.sheng.R;
import com.quavivan.sheng.TestServer;
import com.quavivan.sheng.activity.ChatActivity;
import com.quavivan.sheng.activity.DynamicMessageActivity;
import com.quavivan.sheng.activity.MainActivity;
import com.tencent.TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.quavivan.sheng.activity.fragment.Tabs.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TabMessageTest {

    @Before
    public void noConversations() {
        // getInstance returns one shared object, so conversations added by an earlier test would
        // otherwise still be counted here.
        TIMManager im = TIMManager.getInstance();
        while (im.getConversationCount() > 0) {
            // Index 0 is deleted each time because the remaining conversations shift down; the
            // loop ends only when the count reaches 0.
            im.deleteConversation(im.getConversationByIndex(0).getPeer());
        }
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    private static TabMessageFragment showMessages(MainActivity activity, int conversations) {
        // the message adverts are in place before the tab builds its headers
        TestServer.waitUntil(() -> activity.ownFragment != null && activity.hasLoggedIn);
        // Tab index 3 is the messages tab. The following wait needs the adapter to hold exactly
        // the expected number of conversations.
        activity.showTab(3);
        TestServer.waitUntil(() -> activity.messageFragment.adapter != null
                && activity.messageFragment.adapter.getCount() == conversations);
        return activity.messageFragment;
    }

    /** The row of conversation i (after the list's headers), laid out. */
    private static View row(TabMessageFragment messages, int i) {
        ListView list = messages.recyclerview;
        // A ListView outside a window has no children until it is measured and laid out. A fixed
        // 480 by 800 size leaves room for the headers and the rows the tests read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // getChildAt indexes visible children only, so the list position is headers plus i, minus
        // the first visible position. Example: two headers, i = 1 and first visible 0 give child
        // 3.
        return list.getChildAt(list.getHeaderViewsCount() + i - list.getFirstVisiblePosition());
    }

    @Test
    public void conversationsShowPeersNicksAndANewMessageUpdatesListAndUnreadDot() {
        TIMManager.getInstance().onNewMessage("10002", "你好");
        // The first conversation is marked read, so the unread dot is expected to start hidden.
        TIMManager.getInstance().getConversationByIndex(0).setReadMessage();
        MainActivity activity = start(10001);
        TabMessageFragment messages = showMessages(activity, 1);
        TestServer.waitUntil(() -> "小雨".equals(text(row(messages, 0), R.id.text_nick)));
        assertEquals("你好", text(row(messages, 0), R.id.text_message));
        View dot = activity.findViewById(R.id.text_unread_num);
        TestServer.waitUntil(() -> dot.getVisibility() == View.GONE);

        // A message from a new peer adds a second conversation with one unread message. It is
        // listed first, which is why row 0 shows the new text and an unread count of 1.
        TIMManager.getInstance().onNewMessage("10003", "在吗");
        TestServer.waitUntil(() -> messages.adapter.getCount() == 2 && dot.getVisibility() == View.VISIBLE);
        assertEquals("在吗", text(row(messages, 0), R.id.text_message));
        assertEquals("1", text(row(messages, 0), R.id.text_unread));
        // a sender unknown at the start gets its nick too
        TestServer.waitUntil(() -> "晓晓".equals(text(row(messages, 0), R.id.text_nick)));
    }

    @Test
    public void longPressThenConfirmDeletesTheConversation() {
        TIMManager.getInstance().onNewMessage("10003", "在吗");
        TIMManager.getInstance().onNewMessage("10002", "你好");
        MainActivity activity = start(10001);
        TabMessageFragment messages = showMessages(activity, 2);
        TestServer.waitUntil(() -> "小雨".equals(text(row(messages, 0), R.id.text_nick)));

        ListView list = messages.recyclerview;
        // List positions include the header views, so the first conversation sits at the header
        // count. The same value is passed as both position and id.
        int position = list.getHeaderViewsCount();
        // true means the long press was consumed and the confirm dialog was shown.
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, row(messages, 0), position, position));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除与小雨的会话吗?", text(confirm.getWindow().getDecorView(), R.id.txt_msg));
        click(confirm.findViewById(R.id.btn_pos));
        assertFalse(confirm.isShowing());
        // The conversation with 10002 was added last and sorts first, so deleting row 0 leaves
        // only 10003, both in the adapter and in TIMManager.
        assertEquals(1, messages.adapter.getCount());
        assertEquals("10003", messages.adapter.getItem(0).getPeer());
        assertEquals(1, TIMManager.getInstance().getConversationCount());
    }

    @Test
    public void theDynamicMessagesConversationOpensItsScreenAndAPeerOpensTheChat() {
        TIMManager.getInstance().onNewMessage("10002", "你好");
        // The message from 100001 arrives last and so sorts to row 0; this peer opens
        // DynamicMessageActivity instead of a chat.
        TIMManager.getInstance().onNewMessage("100001", "有人赞了你的动态");
        MainActivity activity = start(10001);
        TabMessageFragment messages = showMessages(activity, 2);
        ListView list = messages.recyclerview;
        int first = list.getHeaderViewsCount();

        list.performItemClick(row(messages, 0), first, first);
        assertEquals(DynamicMessageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Opening the dynamic-messages screen clears that conversation's unread count at once.
        assertEquals(0, messages.adapter.getItem(0).getUnreadMessageNum());

        list.performItemClick(row(messages, 1), first + 1, first + 1);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(10002L, chat.getLongExtra("userId", 0));
        // Clicking a peer only starts the chat intent and leaves its unread count at 1; the count
        // drops to 0 only once ChatActivity is set up with that intent.
        assertEquals(1, messages.adapter.getItem(1).getUnreadMessageNum());
        Robolectric.buildActivity(ChatActivity.class, chat).setup();
        assertEquals(0, messages.adapter.getItem(1).getUnreadMessageNum());
    }
}
