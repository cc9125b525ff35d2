/*
 * Runs the home tab: a title bar whose middle opens a drop-down menu for switching between three
 * child lists, a scrolling notice line, the user's round avatar with a status badge, and an
 * optional random-call button. initViews picks the starting child by the user's sex. showTab swaps
 * children inside R.id.viewpager with one child-manager transaction per call, creating each child
 * on first use and reloading it afterwards. Several controls follow integer switches read from
 * PropertiesUtil each time they are used, with 1 as the default. showNotice, updateHeadStatus and
 * refreshHead are public entry points that update the header from outside.
 */
package com.quavivan.sheng.activity.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavivan.sheng.R;
import com.quavivan.sheng.TextFormatter;
import com.quavivan.sheng.UserManager;
import com.quavivan.sheng.activity.BaseActivity;
import com.quavivan.sheng.activity.MainActivity;
import com.quavivan.sheng.activity.MatchingActivity;
import com.quavivan.sheng.activity.WebViewActivity;
import com.quavivan.sheng.util.MCUtil;
import com.quavivan.sheng.util.PropertiesUtil;
import com.quavivan.sheng.util.StringUtil;
import com.quavivan.sheng.util.glide.GlideCircleTransform;
import com.quavivan.sheng.util.glide.GlideImageUtil;
import com.quavivan.sheng.view.GuideView;
import com.quavivan.sheng.view.MarqueeTextView;

public class TabHomeFragment extends BaseFragment {
    @Bind(R.id.tv_tab_home_title) TextView titleTv;
    @Bind(R.id.main_title_arrow) ImageView main_title_arrow;
    @Bind(R.id.layout_title_middle) LinearLayout layout_title_middle;
    @Bind(R.id.more) TextView more;
    @Bind(R.id.text_notice) TextView text_notice;
    @Bind(R.id.tv_run) MarqueeTextView runTextView;
    @Bind(R.id.ll_notice) LinearLayout noticeL1;
    @Bind(R.id.viewpager) LinearLayout viewpager;
    @Bind(R.id.home_head_image) ImageView home_head_image;
    @Bind(R.id.text_head_linestatus) TextView text_head_linestatus;
    @Bind(R.id.male_random_phone) RelativeLayout male_random_phone;
    @Bind(R.id.icon_randomphone) ImageView icon_randomphone;

    /**
     * Created lazily by showTab and kept, so later switches show and reload the same instance
     * instead of adding another. mainFragment holds type 1 and newestFragment holds type 2.
     */
    public TabMainFragment mainFragment;
    public TabMainFragment newestFragment;
    public TabAttendFragment attendFragment;
    private FragmentManager fragmentManager;
    /**
     * Each switch caches the last value read from PropertiesUtil. The initial value of 1 matters
     * only before the first read.
     */
    private int faceSwitch = 1;
    private int sayHiSwitch = 1;
    private int whiteListSwitch = 1;
    private int chatSwitch = 1;
    private int randomPhoneSwitch = 1;

    /**
     * Inflated and built on the first showPopup call and reused afterwards. The text views below
     * are looked up again from popupView on each call.
     */
    PopupWindow popupWindow = null;
    private View popupView = null;
    TextView tuijianTv;
    TextView newsTv;
    TextView attendTv;
    LinearLayout outsideLayout;
    /**
     * Set only when the random-call button is shown, so it stays null for users whose button is
     * hidden.
     */
    AnimationDrawable randomPhoneAnim;
    public BaseActivity activity;
    public MainActivity mainActivity;
    GuideView guideView;

    public TabHomeFragment() {
        // BaseFragment receives this layout id for inflation.
        super(R.layout.fragment_tab_home);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // BaseFragment.onCreateView has already bound the views and run initViews/onViewsReady;
        // this binds the same root a second time.
        View view = super.onCreateView(inflater,container,savedInstanceState);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    protected void initViews() {
        // Both casts need the host to be a MainActivity; any other activity throws
        // ClassCastException here. activity is used for Glide and TextFormatter, and mainActivity
        // for the drawer.
        activity = (BaseActivity)getActivity();
        mainActivity = (MainActivity)getActivity();
        more.setBackgroundResource(R.drawable.btn_auth_selector);
        // Must be assigned before the showTab calls below, because showTab begins its transaction
        // on this manager.
        fragmentManager = getChildFragmentManager();

        // Sex 1 opens on tab 1 and any other value on tab 2. In the else branch tab 1 is created
        // first, then selectTab(1) hides it and shows tab 2 with its title.
        if(UserManager.getUser().getSex()==1){
            showTab(1);
            titleTv.setText("推荐");
        }else{
            showTab(1);
            selectTab(1);//默认最新
            titleTv.setText("最新");
        }
        // Loads the user's face into the avatar through a circle transform, with a default head
        // image chosen by the user's sex.
        GlideImageUtil.setPhotoFast(activity, GlideCircleTransform.getInstance(activity), UserManager.getUser().getFace(), home_head_image, MCUtil.getDefaultHead(UserManager.getUser().getSex()));
    }

    @Override
    protected void onViewsReady() {
        runTextView.setSingleLine(true);
        runTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A repeat limit of -1 makes the marquee scroll without end. Single-line mode and MARQUEE
        // ellipsizing are what let it scroll at all.
        runTextView.setMarqueeRepeatLimit(-1);
        // Shows the last stored action text only when it is non-empty; onStart repeats the same
        // check.
        if(!MainActivity.lastAction.equals("")){
            showNotice(MainActivity.lastAction);
        }

        if(UserManager.getUser().getSex()==1){
            // Reads the same CHAT_FREESWITCH key that updateHeadStatus uses. A value of 1 hides
            // the button, and any other value shows it and starts its animation. Only sex 1
            // reaches this branch; for other users the button keeps its layout visibility.
            randomPhoneSwitch = PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.CHAT_FREESWITCH, 1);
            if(randomPhoneSwitch == 1){
                //隐藏随机电话
                male_random_phone.setVisibility(View.GONE);
            }else{
                male_random_phone.setVisibility(View.VISIBLE);
                // The cast requires icon_randomphone's drawable to be an AnimationDrawable; the
                // reference is kept so onDestroyView() can stop it.
                randomPhoneAnim = (AnimationDrawable) icon_randomphone.getDrawable();
                randomPhoneAnim.start();
            }
        }
    }

    @OnClick({R.id.more,R.id.layout_title_middle,R.id.home_head_image,R.id.male_random_phone})
    public void OnClick(View view){
        switch (view.getId()) {
            case R.id.more:
                WebViewActivity.launch(getContext(), "http://static.app.example/pages/makeMoney.html", "赚钱攻略");
                break;
            case R.id.layout_title_middle:// 显示顶部目录 三个
                // Passes the current title so the popup highlights the matching entry, then flips
                // the arrow to its up drawable and dims the whole activity window to half alpha
                // while the menu opens.
                showPopup(titleTv.getText().toString());
                main_title_arrow.setBackgroundResource(R.drawable.main_title_top);
                //设置背景透明度
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 0.5f;
                getActivity().getWindow().setAttributes(lp);
                break;
            case R.id.home_head_image:
                // A tap on the avatar calls toggleDrawer(true) on the host MainActivity.
                mainActivity.toggleDrawer(true);
                break;
            case R.id.male_random_phone:
                Intent intent = new Intent(getActivity(), MatchingActivity.class);
                // Started from the activity rather than the fragment, so the result for request
                // code 1 is delivered to the activity's onActivityResult.
                getActivity().startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onShow() {

    }

    @Override
    protected void onHide() {

    }

    @Override
    public void onResume() {
        // With REAL_FACESWITCH at 1, more shows only for sex 2 users who are not real; any other
        // switch value hides it. This is re-evaluated each time before super.onResume().
        faceSwitch = PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.REAL_FACESWITCH, 1);
        if(faceSwitch != 1){
            more.setVisibility(View.GONE);
        }else{
            more.setVisibility(!UserManager.getUser().isReal() && UserManager.getUser().getSex() == 2 ? View.VISIBLE : View.GONE);
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound fields, which is why the animation is stopped through the
        // separately held randomPhoneAnim reference and not through icon_randomphone.
        ButterKnife.unbind(this);
        if(randomPhoneAnim != null){
            randomPhoneAnim.stop();
        }
    }

    /**
     * Builds a guide overlay aimed at the more button: the renzheng image is placed at its
     * left-bottom, inside a circular highlight over the shadow colour. Taps on the overlay go to a
     * GuideClickListener2 that holds this fragment.
     */
    public void showGuide(){
        ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(R.drawable.renzheng);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(params);
        guideView = GuideView.Builder
                .newInstance(getActivity())
                .setTargetView(more)
                .setCustomGuideView(imageView)
                .setDirection(GuideView.Direction.LEFT_BOTTOM)
                .setShape(GuideView.MyShape.CIRCULAR)
                .setBgColor(getResources().getColor(R.color.shadow))
                .setOnClickCallback(new GuideClickListener2(this))
                .build();
        guideView.show();
    }

    /**
     * Shows the three-entry tab menu under the title bar and highlights the entry whose text
     * equals title. For example, the title "最新" colours the newest entry #FF7170 and the other two
     * grey. A title that matches no case keeps the colours from the previous call.
     */
    private void showPopup(String title) {
        if (popupView == null) {
            popupView = LayoutInflater.from(getActivity()).inflate(R.layout.tuijian_popwindow_show, null);
        }
        tuijianTv = (TextView) popupView.findViewById(R.id.home_tuijian);
        newsTv = (TextView) popupView.findViewById(R.id.home_news);
        attendTv = (TextView) popupView.findViewById(R.id.home_attend);
        outsideLayout = (LinearLayout) popupView.findViewById(R.id.ll_outside);
        //获取配置的关注开关
        whiteListSwitch = PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.WHITE_LISTSWITCH, 1);
        // Any value other than 0, including the default 1, hides the attend entry.
        if(whiteListSwitch != 0){
            attendTv.setVisibility(View.GONE);
        }
        switch (title){
            case "推荐":
                tuijianTv.setTextColor(Color.parseColor("#FF7170"));
                newsTv.setTextColor(Color.parseColor("#999999"));
                attendTv.setTextColor(Color.parseColor("#999999"));
                break;
            case "最新":
                tuijianTv.setTextColor(Color.parseColor("#999999"));
                newsTv.setTextColor(Color.parseColor("#FF7170"));
                attendTv.setTextColor(Color.parseColor("#999999"));
                break;
            case "关注":
                tuijianTv.setTextColor(Color.parseColor("#333333"));
                newsTv.setTextColor(Color.parseColor("#333333"));
                attendTv.setTextColor(Color.parseColor("#FF7170"));
                break;
            default:break;
        }

        // All four views share the single TabSwitchListener held in clickListener, including the
        // outside area around the entries.
        tuijianTv.setOnClickListener(clickListener);
        newsTv.setOnClickListener(clickListener);
        attendTv.setOnClickListener(clickListener);
        outsideLayout.setOnClickListener(clickListener);

        if (popupWindow == null) {
            // The popup is focusable (last argument true), has a non-null background and is
            // outside-touchable, so a touch outside it dismisses it. It spans the full width and
            // wraps its height.
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.setAnimationStyle(R.style.popup_up_to_down);
        }

        // Prevents showing an already visible popup a second time. The dismiss listener is still
        // replaced on every call.
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(layout_title_middle,0,0);
        }
        popupWindow.setOnDismissListener(new PopupDismissListener3(this));
    }

    /**
     * Maps a menu position to a tab: 0 goes to tab 1 "推荐", 1 to tab 2 "最新" and 2 to tab 3 "关注".
     * Any other position changes nothing. The title set here is the text that showPopup later
     * matches.
     */
    public void selectTab(int pos){
        switch (pos){
            case 0:
                titleTv.setText("推荐");
                showTab(1);
                break;
            case 1:
                titleTv.setText("最新");
                showTab(2);
                break;
            case 2:
                titleTv.setText("关注");
                showTab(3);
                break;
            default:
                break;
        }
    }

    /**
     * Each call commits one transaction that first hides every child created so far, then adds or
     * shows the requested one. Example: showTab(2) with only mainFragment existing hides it and
     * adds a new TabMainFragment of type 2. A later showTab(1) hides that child, reloads
     * mainFragment with type 1 and shows it. An index outside 1 to 3 only hides children, leaving
     * the container empty.
     */
    public void showTab(int index){
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (index){
            case 1:
                if(mainFragment==null){
                    mainFragment  = new TabMainFragment();
                    // setType comes before the add so the child's first refresh, started from its
                    // onViewsReady, requests this type.
                    mainFragment.setType(index);
                    transaction.add(R.id.viewpager, mainFragment);
                }else{
                    // reload stops sound, clears the rows and starts a new refresh with this type,
                    // so returning to a tab fetches page 1 again.
                    mainFragment.reload(index);
                    transaction.show(mainFragment);
                }
                break;
            case 2:
                if(newestFragment==null){
                    newestFragment  = new TabMainFragment();
                    newestFragment.setType(index);
                    transaction.add(R.id.viewpager, newestFragment);
                }else{
                    newestFragment.reload(index);
                    transaction.show(newestFragment);
                }
                break;
            case 3:
                if (attendFragment==null) {
                    attendFragment  = new TabAttendFragment();
                    transaction.add(R.id.viewpager, attendFragment);
                }else{
                    attendFragment.refresh();
                    transaction.show(attendFragment);
                }
                break;
            default:break;
        }
        // commit is scheduled rather than run at once, so a newly added child has no views yet
        // when showTab returns.
        transaction.commit();
    }

    /**
     * The null checks are needed because each child is created only when its tab is first
     * selected.
     */
    public void hideFragments(FragmentTransaction transaction){
        if(mainFragment != null){
            transaction.hide(mainFragment);
        }
        if(newestFragment != null){
            transaction.hide(newestFragment);
        }
        if(attendFragment != null){
            transaction.hide(attendFragment);
        }
    }

    /**
     * SAY_HISWITCH decides whether the notice bar is shown (1 shows it), but the text is set
     * either way. The message goes through contentFilter and then TextFormatter, which needs
     * activity from initViews. LinkMovementMethod makes links in the result tappable.
     */
    public void showNotice(String msg){
        sayHiSwitch = PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.SAY_HISWITCH, 1);
        if(sayHiSwitch!=1){
            noticeL1.setVisibility(View.GONE);
        }else{
            noticeL1.setVisibility(View.VISIBLE);
        }
        runTextView.setMovementMethod(LinkMovementMethod.getInstance());
        runTextView.setTextColor(getActivity().getResources().getColor(R.color.white));
        runTextView.setText(TextFormatter.format(StringUtil.contentFilter(msg),activity));
    }

    /**
     * One listener instance, created with the fragment and shared by all popup entries.
     */
    View.OnClickListener clickListener = new TabSwitchListener(this);

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes the notice on every start, so a lastAction set while the fragment was stopped
        // is shown on return.
        if(!MainActivity.lastAction.equals("")){
            showNotice(MainActivity.lastAction);
        }
    }

    //更新用户头像旁边的显示状态
    public void updateHeadStatus(int status){
        // For sex 1 the badge is hidden, and the method returns before the switch or the status is
        // read.
        if(UserManager.getUser().getSex() == 1){
            text_head_linestatus.setVisibility(View.GONE);
            return;
        }
        //获取配置的聊天开关
        chatSwitch = PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.CHAT_FREESWITCH, 1);
        // Visibility comes from CHAT_FREESWITCH (1 hides the badge), while the background comes
        // from status. The background is therefore updated even while the badge is hidden.
        if(chatSwitch == 1){
            text_head_linestatus.setVisibility(View.GONE);
        }else{
            text_head_linestatus.setVisibility(View.VISIBLE);
        }

        // Status 0 selects the offline drawable; any other value, such as 1, selects the online
        // one.
        if(status==0){
            text_head_linestatus.setBackgroundResource(R.drawable.icon_head_outline);
        }else{
            text_head_linestatus.setBackgroundResource(R.drawable.icon_head_online);
        }
    }

    /**
     * Reloads the avatar the same way initViews does, picking up the current user's face and sex
     * again.
     */
    public void refreshHead(){
        GlideImageUtil.setPhotoFast(activity, GlideCircleTransform.getInstance(activity), UserManager.getUser().getFace(), home_head_image, MCUtil.getDefaultHead(UserManager.getUser().getSex()));
    }
}
