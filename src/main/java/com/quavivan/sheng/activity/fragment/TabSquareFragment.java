/*
 * Shows the room tab: a pager with two child pages, recommended and followed, plus tab labels, a
 * search button, an avatar that opens the drawer, and an entry that either creates a room or
 * enters the user's existing one. initViews, called by the base class after binding, sets up the
 * status badge, the avatar and the pager. Page selection recolours the tab labels, and tab clicks
 * move the pager. setLineStatus can be called before or after the views exist.
 */
package com.quavivan.sheng.activity.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.quavivan.sheng.MCApplication;
import com.quavivan.sheng.R;
import com.quavivan.sheng.UserManager;
import com.quavivan.sheng.activity.BaseActivity;
import com.quavivan.sheng.activity.MainActivity;
import com.quavivan.sheng.activity.RoomCreateActivity;
import com.quavivan.sheng.activity.SearchActivity;
import com.quavivan.sheng.adapter.SquarePagerAdapter;
import com.quavivan.sheng.util.MCUtil;
import com.quavivan.sheng.util.NumericUtil;
import com.quavivan.sheng.util.PropertiesUtil;
import com.quavivan.sheng.util.glide.GlideCircleTransform;
import com.quavivan.sheng.util.glide.GlideImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间主界面
 */
public class TabSquareFragment extends BaseFragment {

    @Bind(R.id.text_openroom)
    TextView text_openroom;//开通房间入口
    @Bind(R.id.room_head_image)
    ImageView room_head_image;//头像
    @Bind(R.id.text_1)
    TextView text_1;
    @Bind(R.id.text_2)
    TextView text_2;
    @Bind(R.id.viewpager_square)
    ViewPager viewpager;//房间主页
    @Bind(R.id.icon_head_linestatus)
    TextView icon_head_linestatus;
    /**
     * Both fields hold the same activity; initViews casts it twice, so a host that is not a
     * MainActivity makes the cast throw.
     */
    public BaseActivity activity;
    public MainActivity mainActivity;

    public RecommendFragment recommendFragment;
    public AttenFragment attentionFragment;

    List<Fragment> fragments = new ArrayList<>();
    SquarePagerAdapter pagerAdapter;

    /**
     * Stored status: 0 selects the offline badge, any other value the online one.
     */
    public int lineStatus;
    /**
     * Stays 1 (badge hidden) unless initViews reads another value from preferences for a user
     * whose sex value is not 1.
     */
    private int freeSwitch = 1;

    public TabSquareFragment() {
        super(R.layout.fragment_tab_square);
    }

    @Override
    protected void initViews() {
        // 房间主界面
        activity = (BaseActivity) getActivity();
        mainActivity = (MainActivity) getActivity();

        // For a sex value of 1 the badge is always hidden; otherwise freeSwitch decides visibility
        // and lineStatus picks the icon.
        if (UserManager.getUser().getSex() == 1) {
            icon_head_linestatus.setVisibility(View.GONE);
        } else {
            freeSwitch = PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.CHAT_FREESWITCH, 1);
            if (freeSwitch == 1) {
                icon_head_linestatus.setVisibility(View.GONE);
            } else {
                icon_head_linestatus.setVisibility(View.VISIBLE);
            }
            if (lineStatus == 0) {
                icon_head_linestatus.setBackgroundResource(R.drawable.icon_head_outline);
            } else {
                icon_head_linestatus.setBackgroundResource(R.drawable.icon_head_online);
            }
        }

        // Titles are in page order and must line up with the fragments list: index 0 recommended,
        // 1 followed.
        final List<String> titles = new ArrayList<String>();
        titles.add("推荐");
        titles.add("关注");

        /**
         * 设置头像
         */
        GlideImageUtil.setPhotoFast(activity, GlideCircleTransform.getInstance(activity), UserManager.getUser().getFace(),
                room_head_image, MCUtil.getDefaultHead(UserManager.getUser().getSex()));

        recommendFragment = new RecommendFragment();
        attentionFragment = new AttenFragment();

        fragments.add(recommendFragment);
        fragments.add(attentionFragment);

        // The adapter uses the activity's fragment manager, not this fragment's child manager, so
        // the two pages are held by the activity.
        pagerAdapter = new SquarePagerAdapter(getActivity().getSupportFragmentManager(), fragments, titles);

        viewpager.setAdapter(pagerAdapter);
        // Keeps the page that is not shown loaded when switching between the two.
        viewpager.setOffscreenPageLimit(2);
        // On a fresh pager, selecting page 0 while the current item is already 0 fires no
        // onPageSelected, so updateTabColors does not run here.
        viewpager.setCurrentItem(0);

    }

    @Override
    protected void onViewsReady() {

    }

    @OnPageChange(R.id.viewpager_square)
    void onPageSelected(int position) {
        updateTabColors(position);
    }


    @OnClick({R.id.tab_1, R.id.tab_2, R.id.btn_search, R.id.text_openroom, R.id.room_head_image})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tab_1://第一个页面
                viewpager.setCurrentItem(0);
                break;
            case R.id.tab_2://第二个页面
                viewpager.setCurrentItem(1);
                break;
            case R.id.btn_search://搜索
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
            case R.id.room_head_image://点击头像
                mainActivity.toggleDrawer(true);//点击头像后，将导航栏打开
                break;
            case R.id.text_openroom://开通房间
                // isNullOr0 on the group id picks the branch: null or 0 opens room creation, any
                // other id is passed to enterRoom with an empty string.
                if (NumericUtil.isNullOr0(UserManager.getUser().getGroupId())) {
                    startActivity(new Intent(getContext(), RoomCreateActivity.class));
                } else {
                    MCApplication.getInstance().enterRoom(activity, UserManager.getUser().getGroupId(), "");
                }
                break;

        }
    }

    private void updateTabColors(int position) {
        // Exactly one label gets the selected colour: position 0 highlights text_1 and position 1
        // highlights text_2.
        text_1.setTextColor(getResources().getColor(position == 0 ? R.color.select_room : R.color.notselect_room));
        text_2.setTextColor(getResources().getColor(position == 1 ? R.color.select_room : R.color.notselect_room));
    }

    @Override
    protected void onShow() {

    }

    @Override
    protected void onHide() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * May be called before the views are bound; the value is stored for initViews. As in
     * initViews, freeSwitch 1 keeps the badge hidden.
     */
    public void setLineStatus(int lineStatus) {
        this.lineStatus = lineStatus;
        if (icon_head_linestatus != null) {
            // Same sex check as initViews: for a sex value of 1 the badge is forced hidden
            // whatever the status.
            if (UserManager.getUser().getSex() == 1) {
                icon_head_linestatus.setVisibility(View.GONE);
            } else {
                icon_head_linestatus.setVisibility(freeSwitch == 1 ? View.GONE : View.VISIBLE);
                if (lineStatus == 0) {
                    icon_head_linestatus.setBackgroundResource(R.drawable.icon_head_outline);
                } else {
                    icon_head_linestatus.setBackgroundResource(R.drawable.icon_head_online);
                }
            }
        }
    }

    public void refreshHeadImage() {
        // Reloads the avatar from the current user's face, with the default head for their sex as
        // fallback, as initViews does.
        GlideImageUtil.setPhotoFast(activity, GlideCircleTransform.getInstance(activity), UserManager.getUser().getFace(),
                room_head_image, MCUtil.getDefaultHead(UserManager.getUser().getSex()));
    }

}
