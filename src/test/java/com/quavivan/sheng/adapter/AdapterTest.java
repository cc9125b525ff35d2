/*
 * Runs the app's list adapters inside real Android containers of a SettingActivity that
 * Robolectric builds afresh for each test, and checks what bound rows show and what taps start. A
 * test fills an adapter and passes its container to host(). host() sets it as content and drains
 * the main looper so layout and binding run. The test then reads rows by index through view(),
 * text(), shown() and background(). The home-list tests also set process-wide state, the viewer in
 * UserManager and CHAT_FREESWITCH in PropertiesUtil, and expect the rows to follow it.
 */
package com.quavivan.sheng.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavivan.sheng.R;
import com.quavivan.sheng.UserManager;
import com.quavivan.sheng.activity.ChatActivity;
import com.quavivan.sheng.activity.SettingActivity;
import com.quavivan.sheng.activity.p2p.CallingForCustomerActivity;
import com.quavivan.sheng.dao.UserDao;
import com.quavivan.sheng.dialog.MyGridLayoutManager;
import com.quavivan.sheng.model.FeatureTagDO;
import com.quavivan.sheng.model.UserModel;
import com.quavivan.sheng.model.room.RoomModel;
import com.quavivan.sheng.model.vip.VipPriceModel;
import com.quavivan.sheng.util.JsonUtil;
import com.quavivan.sheng.util.PropertiesUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;
import static com.quavivan.sheng.R.id.*;
import static com.quavivan.sheng.util.PropertiesUtil.SpKey.CHAT_FREESWITCH;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The first commit's list adapters, each in a real list view of a screen built by Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class AdapterTest {

    /**
     * For String.format: the first %s is the tag name, the second its background as six hex digits
     * without '#'. The first home test expects that background back, with '#' added, as the
     * label's fill.
     */
    private static final String TAG = "{\"tagName\":\"%s\",\"fontColor\":\"FF3366\",\"backGroundColor\":\"%s\"}";
    private SettingActivity activity;
    /**
     * Set only by host(), so the row helpers always read the container hosted last; reading rows
     * before any host call has no container to read.
     */
    private ViewGroup list;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * Idling the main looper runs the queued measure, layout and binding, so the rows exist as
     * children when this returns.
     */
    private <V extends ViewGroup> V host(V view) {
        list = view;
        activity.setContentView(view);
        shadowOf(getMainLooper()).idle();
        return view;
    }

    /**
     * Vertical and unscrolled, so child i of the list is adapter position i, as the row helpers
     * assume.
     */
    private RecyclerView recycler() {
        RecyclerView view = new RecyclerView(activity);
        view.setLayoutManager(new LinearLayoutManager(activity));
        return view;
    }

    /**
     * The viewer, with only userId 1 and the given sex, is set before setData and hosting so
     * binding sees it; home(1, a, b) joins the users into "[a,b]", which gives two rows.
     */
    private HomeUserAdapter home(int viewerSex, String... users) {
        UserManager.setUser(JsonUtil.Json2Object("{\"userId\":1,\"sex\":" + viewerSex + "}", UserModel.class));
        RecyclerView view = recycler();
        HomeUserAdapter adapter = new HomeUserAdapter(view, activity);
        view.setAdapter(adapter);
        adapter.setData(JsonUtil.Json2List("[" + String.join(",", users) + "]", UserModel.class));
        host(view);
        return adapter;
    }

    /**
     * findViewById gives null where the row's layout lacks the id, which then fails in the callers
     * below.
     */
    private View view(int row, int id) {
        return list.getChildAt(row).findViewById(id);
    }

    private String text(int row, int id) {
        return ((TextView) view(row, id)).getText().toString();
    }

    /**
     * The view's own flag, VISIBLE, INVISIBLE or GONE; hidden parents are ignored, which is why
     * some checks use isShown instead.
     */
    private int shown(int row, int id) {
        return view(row, id).getVisibility();
    }

    /**
     * Robolectric records which resource a drawable was loaded from, so callers compare the result
     * against R.drawable ids rather than pixels.
     */
    private int background(int row, int id) {
        return shadowOf(view(row, id).getBackground()).getCreatedFromResId();
    }

    private int[] buttons(int row) {
        return new int[]{shown(row, rl_home_chat), shown(row, rl_home_call), shown(row, rl_home_hascall)};
    }

    @Test
    public void homeRowsForViewerOfSexOne() {
        // This viewer's adapter never reads CHAT_FREESWITCH: prices stay hidden even with 0.
        PropertiesUtil.getInstance().setInt(CHAT_FREESWITCH, 0);
        // Row 0: mode 0, a score, a 15000 sound record and four tags. Row 1: mode 1, chatting, one
        // tag, no score. Row 2: mode 1, not chatting, score 8.5 and a description.
        home(1, "{\"nick\":\"A\",\"mode\":0,\"score\":\"10.0\",\"soundRecord\":\"a.mp3\",\"soundRecordTime\":15000,\"appraisalTags\":["
                        + String.format(TAG, "t1", "FFE0E8") + "," + String.format(TAG, "t2", "E0E8FF") + ","
                        + String.format(TAG, "t3", "E0FFE8") + "," + String.format(TAG, "t4", "FFFFFF") + "]}",
                "{\"mode\":1,\"chatting\":1,\"appraisalTags\":[" + String.format(TAG, "t1", "FFE0E8") + "]}",
                "{\"mode\":1,\"score\":\"8.5\",\"eventDesc\":\"hi\"}");
        assertEquals("A", text(0, tv_tab_tuijian_name));
        assertTrue(view(0, tv_user_score).isShown());
        assertFalse(view(0, tv_level).isShown());
        // "10.0" is expected without its decimal part, while row 1, which has no score in its
        // JSON, is expected to show 7.0.
        assertEquals("10", text(0, tv_user_score));
        assertEquals("7.0", text(1, tv_user_score));
        assertEquals("8.5", text(2, tv_user_score));
        assertEquals(GONE, shown(0, rl_call_price));
        assertEquals(GONE, shown(0, tv_home_price));
        assertEquals("t3", text(0, tv_label_3));
        assertEquals(Color.parseColor("#E0FFE8"), ((GradientDrawable) view(0, tv_label_3).getBackground()).getColor().getDefaultColor());
        // Label slots beyond a user's tags are expected INVISIBLE, not GONE: row 1 fills only the
        // first, and row 2, with no tags, not even that.
        assertEquals(VISIBLE, shown(1, tv_label_1));
        assertEquals(INVISIBLE, shown(1, tv_label_2));
        assertEquals(INVISIBLE, shown(2, tv_label_1));
        assertEquals(VISIBLE, shown(0, rl_voice_play));
        // A soundRecordTime of 15000 is expected to read as 15 seconds.
        assertEquals("15″", text(0, tv_sound_duration));
        assertEquals(GONE, shown(1, rl_voice_play));
        assertEquals("暂无动态", text(0, tv_my_desc));
        assertEquals("hi", text(2, tv_my_desc));
        // By mode: mode 0 shows chat only, mode 1 while chatting shows the in-call button, and
        // mode 1 otherwise shows call.
        assertArrayEquals(new int[]{VISIBLE, GONE, GONE}, buttons(0));
        assertArrayEquals(new int[]{GONE, GONE, VISIBLE}, buttons(1));
        assertArrayEquals(new int[]{GONE, VISIBLE, GONE}, buttons(2));
    }

    @Test
    public void homeRowsForViewerOfSexTwo() {
        PropertiesUtil.getInstance().setInt(CHAT_FREESWITCH, 0);
        // Row 0 is a male VIP born in 1990, with grade, wealth, fee and the new flag; row 1 is a
        // male non-VIP who is chatting.
        HomeUserAdapter adapter = home(2,
                "{\"sex\":1,\"birth\":\"1990-01-01\",\"grade\":12,\"wealth\":500,\"fee\":200,\"mode\":1,\"newFlag\":1,\"vipModel\":{\"vip\":1}}",
                "{\"sex\":1,\"mode\":1,\"chatting\":1,\"vipModel\":{\"vip\":0}}");
        assertTrue(view(0, tv_level).isShown());
        assertFalse(view(0, tv_user_score).isShown());
        assertEquals("LV 12", text(0, tv_level));
        // Computed at run time so it follows the clock; the expectation ignores month and day.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1990), text(0, text_age));
        assertEquals(VISIBLE, shown(0, img_home_vip_icon));
        assertEquals(GONE, shown(1, img_home_vip_icon));
        assertEquals(VISIBLE, shown(0, tv_isnew));
        assertEquals(GONE, shown(1, tv_isnew));
        assertEquals("500", text(0, tv_exp));
        // Fee 200 is expected with the coins-per-minute suffix while CHAT_FREESWITCH is 0.
        assertEquals("200金币/分钟", text(0, tv_home_price));
        // Only chat, whatever the mode, with the men_ icons.
        assertArrayEquals(new int[]{VISIBLE, GONE, GONE}, buttons(1));
        assertEquals(R.drawable.men_homechat_selector, shadowOf(((ImageView) view(1, img_home_chat)).getDrawable()).getCreatedFromResId());

        PropertiesUtil.getInstance().setInt(CHAT_FREESWITCH, 1);
        // Changing the setting alone redraws nothing: notifyDataSetChanged requests the rebind and
        // the idle runs it.
        adapter.notifyDataSetChanged();
        shadowOf(getMainLooper()).idle();
        assertEquals(GONE, shown(0, ll_line_man));
        assertEquals(GONE, shown(0, tv_home_price));

        // and back: the coins show again on the rebound row
        PropertiesUtil.getInstance().setInt(CHAT_FREESWITCH, 0);
        adapter.notifyDataSetChanged();
        shadowOf(getMainLooper()).idle();
        // The reused row must undo the GONE set by the previous bind.
        assertEquals(VISIBLE, shown(0, ll_line_man));
    }

    @Test
    public void chatTapSavesTheUserAndOpensTheChat() {
        home(1, "{\"userId\":31,\"nick\":\"C\",\"mode\":0}");
        view(0, img_home_chat).performClick();
        assertEquals("C", UserDao.getInstance(activity).getUser(31).getNick());
        // getNextStartedActivity removes the intent it returns from Robolectric's queue of started
        // activities.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        // Read as a long extra; the 0 default would show if the extra were put under another type.
        assertEquals(31, next.getLongExtra("userId", 0));
    }

    @Test
    public void callTapOpensTheCallWithTheUser() {
        home(1, "{\"userId\":41,\"mode\":1,\"groupId\":7}");
        // Mode 1 and not chatting, so call is the visible button.
        view(0, img_home_call).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CallingForCustomerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(41, ((UserModel) next.getSerializableExtra("user")).getUserId());
        assertEquals(1, next.getIntExtra("source", 0));
        assertEquals(Long.valueOf(7), UserManager.groupId);
    }

    @Test
    public void roomRowWithItsTagsInTheFlowLayout() {
        RecyclerView view = recycler();
        RoomAdapter adapter = new RoomAdapter(view, activity);
        view.setAdapter(adapter);
        adapter.setData(JsonUtil.Json2List("[{\"group\":{\"persons\":12,\"name\":\"夜聊\",\"tagModels\":"
                + "[{\"tagName\":\"唱歌\"},{\"tagName\":\"交友\"}]},\"user\":{\"nick\":\"E\"}}]", RoomModel.class));
        host(view);
        assertEquals("E", text(0, text_nick));
        assertEquals("12", text(0, text_online));
        assertEquals("房间：夜聊", text(0, text_user_info));
        // flow_tag is the TagFlowLayout stub, whose children are the adapter's own views, so child
        // 1 casts straight to TextView.
        TagFlowLayout tags = (TagFlowLayout) view(0, flow_tag);
        assertEquals(2, tags.getChildCount());
        TextView second = (TextView) tags.getChildAt(1);
        assertEquals("交友", second.getText().toString());
        assertEquals(R.drawable.room_tag_uncheck_bg_c, shadowOf(second.getBackground()).getCreatedFromResId());
        // Strictly right of the first tag's right edge, so both tags are expected in one row with
        // space between them.
        assertTrue(second.getLeft() > tags.getChildAt(0).getRight());

        // the row again for a room without group or user: no tags, no nick, the default avatar
        ((ImageView) view(0, image_user_head)).setImageDrawable(new ColorDrawable(Color.RED));
        // The old tags reference is still read below, so this relies on row 0 being rebound into
        // the same views.
        adapter.setData(JsonUtil.Json2List("[{}]", RoomModel.class));
        shadowOf(getMainLooper()).idle();
        assertEquals(0, tags.getChildCount());
        assertEquals("", text(0, text_nick));
        assertEquals(R.drawable.ic_gf_default_photo, shadowOf(((ImageView) view(0, image_user_head)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tagBackgroundsCycleEveryFiveTags() {
        // The app's own TagAdapter from this package, a list adapter for GridView; the flow-layout
        // TagAdapter of the same name is not imported.
        TagAdapter<FeatureTagDO> adapter = new TagAdapter<>(activity);
        adapter.addTags(JsonUtil.Json2List("[{\"tagName\":\"0\"},{\"tagName\":\"1\"},{\"tagName\":\"2\"},{\"tagName\":\"3\"},"
                + "{\"tagName\":\"4\"},{\"tagName\":\"5\"},{\"tagName\":\"6\"},{\"tagName\":\"7\"}]", FeatureTagDO.class));
        GridView grid = new GridView(activity);
        grid.setNumColumns(4);
        grid.setAdapter(adapter);
        assertEquals(8, host(grid).getChildCount());
        assertEquals("7", text(7, tv_tag));
        assertEquals(R.drawable.color_bg1, background(0, tv_tag));
        assertEquals(R.drawable.color_bg1, background(5, tv_tag));
        // Backgrounds repeat every five positions: 0 and 5 both get color_bg1, and 7, two past 5,
        // gets color_bg3.
        assertEquals(R.drawable.color_bg3, background(7, tv_tag));
    }

    @Test
    public void pagerShowsThePagesWithTheirTitles() {
        List<View> pages = Arrays.<View>asList(new TextView(activity), new TextView(activity), new TextView(activity));
        TagPagerAdapter adapter = new TagPagerAdapter(pages, Arrays.asList("推荐", "关注", "最新"));
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(adapter);
        host(pager);
        assertEquals(3, adapter.getCount());
        assertEquals("关注", adapter.getPageTitle(1));
        // ViewPager keeps one page on either side by default, so page 1 is already attached while
        // page 0 shows.
        assertSame(pager, pages.get(1).getParent());
        pager.setCurrentItem(2, false);
        shadowOf(getMainLooper()).idle();
        // At page 2 only pages 1 and 2 stay in range, so the adapter is expected to have removed
        // page 0.
        assertNull(pages.get(0).getParent());
        assertSame(pager, pages.get(2).getParent());
    }

    @Test
    public void userGridShowsAtMostSixWithTheVerifiedBadge() {
        List<UserModel> users = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            users.add(JsonUtil.Json2Object("{\"nick\":\"u" + i + "\",\"real\":" + (i == 0) + "}", UserModel.class));
        }
        GridView grid = new GridView(activity);
        grid.setNumColumns(3);
        grid.setAdapter(new UserGridAdapter(users, activity));
        // Eight users are given but six children are expected: the adapter caps its count at six.
        assertEquals(6, host(grid).getChildCount());
        assertEquals("u5", text(5, tv_nick_attend));
        assertEquals(VISIBLE, shown(0, img_isauther));
        assertEquals(GONE, shown(1, img_isauther));
    }

    @Test
    public void vipPricesShowDiscountSelectionAndReportTaps() {
        VipPriceAdapter adapter = new VipPriceAdapter(new ArrayList<VipPriceModel>(), activity);
        // An array because the anonymous listener can capture only effectively final locals yet
        // must record the position.
        final int[] tapped = {-1};
        adapter.setListener(new VipPriceAdapter.OnVipPriceClickListener() {
            @Override
            public void onVipPriceClick(View v, int position) {
                tapped[0] = position;
            }
        });
        adapter.setPrices(JsonUtil.Json2List("[{\"title\":\"月\",\"initPrice\":30,\"price\":30,\"presented\":30},"
                + "{\"title\":\"年\",\"initPrice\":360,\"price\":298,\"presented\":20}]", VipPriceModel.class));
        adapter.setSelectedIndex(1);
        RecyclerView view = recycler();
        view.setAdapter(adapter);
        host(view);
        // The month plan's old price equals its price and is expected hidden; the year plan's 360
        // differs from 298 and is expected struck through.
        assertEquals(GONE, shown(0, tv_old_price));
        assertEquals(VISIBLE, shown(1, tv_old_price));
        assertEquals("360元", text(1, tv_old_price));
        assertTrue((((TextView) view(1, tv_old_price)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("298元", text(1, tv_now_price));
        assertEquals(R.drawable.vip_item_bg, background(0, rl_vip_item));
        assertEquals(R.drawable.vip_item_selected_bg, background(1, rl_vip_item));
        // Tapping row 0, not the selected row 1, so the reported position cannot be the selection
        // echoed back.
        list.getChildAt(0).performClick();
        assertEquals(0, tapped[0]);
    }

    @Test
    public void gridManagerFitsItsHeightToTheRowsUpToTheListHeight() {
        // 7 items at 3 per row make 3 rows of 100 + 10 + 10 = 120 px, so 360. 15 items make 5
        // rows, 600 px, capped at the 500 px list.
        assertEquals(360, gridHeight(7));
        assertEquals(500, gridHeight(15));
    }

    /** Rows of three 100 px items with 10 px margins, in a list of at most 500 px. */
    private int gridHeight(final int items) {
        RecyclerView view = new RecyclerView(activity);
        view.setLayoutManager(new MyGridLayoutManager(view, activity, 3));
        view.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(activity);
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100);
                params.setMargins(0, 10, 0, 10);
                item.setLayoutParams(params);
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return items;
            }
        });
        FrameLayout frame = new FrameLayout(activity);
        // A fixed 300 by 500 px slot whose height is the cap the manager is expected to stop at.
        frame.addView(view, new FrameLayout.LayoutParams(300, 500));
        host(frame);
        // The item count reaches the manager's state with the first layout; the next pass measures.
        view.requestLayout();
        shadowOf(getMainLooper()).idle();
        return view.getMeasuredHeight();
    }
}
