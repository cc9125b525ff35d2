/*
 * Builds the user's own profile panel as a view for MainActivity, filled from UserManager's
 * current user, from feature switches read through PropertiesUtil and from the TabMeModel given to
 * setDate. The constructor inflates and binds the layout, applies switches and ads, fills user
 * details, then starts a FragmentPresenter load. OnClick launches activities, switches
 * MainActivity tabs while closing its drawer, or opens dialogs built here. The price dialog needs
 * the fees captured by setDate, and mode, written by updateFemaleStatus or setmode, picks which
 * status dialog opens. CHAT_FREESWITCH is reread at every check that uses it.
 */
package com.quavivan.sheng.activity.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quavivan.sheng.R;
import com.quavivan.sheng.UserManager;
import com.quavivan.sheng.activity.AppListActivity;
import com.quavivan.sheng.activity.BaseActivity;
import com.quavivan.sheng.activity.ChatActivity;
import com.quavivan.sheng.activity.MainActivity;
import com.quavivan.sheng.activity.MissionActivity;
import com.quavivan.sheng.activity.NewRankActivity;
import com.quavivan.sheng.activity.PersonEditActivity;
import com.quavivan.sheng.activity.PersonInfoActivity;
import com.quavivan.sheng.activity.RechargeActivity;
import com.quavivan.sheng.activity.SettingActivity;
import com.quavivan.sheng.activity.VipCenterActivity;
import com.quavivan.sheng.activity.WebViewActivity;
import com.quavivan.sheng.controller.FemaleStatusDialog;
import com.quavivan.sheng.controller.FragmentPresenter;
import com.quavivan.sheng.model.AdvertsModel;
import com.quavivan.sheng.model.TabMeModel;
import com.quavivan.sheng.util.AdvertUtil;
import com.quavivan.sheng.util.MCUtil;
import com.quavivan.sheng.util.PropertiesUtil;
import com.quavivan.sheng.util.StringUtil;
import com.quavivan.sheng.util.glide.GlideCircleTransform;
import com.quavivan.sheng.util.glide.GlideImageUtil;
import com.quavivan.sheng.util.glide.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * A FrameLayout rather than a fragment class: it is constructed directly with both activities and
 * inflates fragment_own into itself.
 */
public class OwnFragment extends FrameLayout {

    /**
     * Bound fields are package-private so the generated binder in this package can assign them.
     * They are null until ButterKnife.bind runs in the constructor, and again after unbind.
     */
    @Bind(R.id.rl_female_status)
    RelativeLayout rl_female_status;
    @Bind(R.id.text_onlinestatus)
    TextView text_onlinestatus;
    @Bind(R.id.text_unread_num)
    TextView text_unread_num;
    @Bind(R.id.rl_collectcharge)
    LinearLayout rl_collectcharge;
    @Bind(R.id.text_collectcharge)
    TextView text_collectcharge;
    @Bind(R.id.image_user_head)
    ImageView image_user_head;
    @Bind(R.id.text_nick)
    TextView text_nick;
    @Bind(R.id.layout_sex)
    LinearLayout layout_sex;
    @Bind(R.id.tv_level)
    TextView tv_level;
    @Bind(R.id.text_headunauthorized)
    TextView text_headunauthorized;
    @Bind(R.id.tv_post_pic_des)
    TextView tv_post_pic_des;
    @Bind(R.id.personal_tixian)
    TextView personal_tixian;
    @Bind(R.id.text_personal_charge)
    TextView text_personal_charge;
    @Bind(R.id.layout_go_recorde)
    RelativeLayout layout_go_recorde;
    @Bind(R.id.layout_go_post_pic)
    RelativeLayout layout_go_post_pic;
    @Bind(R.id.tv_task_notice)
    TextView tv_task_notice;
    @Bind(R.id.tv_vip_notice)
    TextView tv_vip_notice;
    @Bind(R.id.tv_discount_desc)
    TextView discountTv;
    @Bind(R.id.img_me_vip_icon)
    ImageView img_me_vip_icon;
    @Bind(R.id.rl_call_price)
    LinearLayout rl_call_price;
    @Bind(R.id.text_call_price)
    TextView text_call_price;
    @Bind(R.id.rl_recharge)
    LinearLayout rl_layout_recharge;
    @Bind(R.id.rl_withdraw)
    LinearLayout rl_layout_withdraw;

    @Bind(R.id.layout_ad)
    View layout_ad;
    @Bind(R.id.rl_ad1)
    View rl_ad1;
    @Bind(R.id.rl_ad2)
    View rl_ad2;
    @Bind(R.id.iv_icon1)
    ImageView iv_icon1;
    @Bind(R.id.iv_icon2)
    ImageView iv_icon2;
    @Bind(R.id.tv_name1)
    TextView tv_name1;
    @Bind(R.id.tv_name2)
    TextView tv_name2;
    @Bind(R.id.tv_desc1)
    TextView tv_desc1;
    @Bind(R.id.tv_desc2)
    TextView tv_desc2;
    @Bind(R.id.iv_head_own)
    ImageView iv_head_own;
    @Bind(R.id.rl_moments)
    LinearLayout rl_moments;
    @Bind(R.id.rl_room)
    LinearLayout rl_room;

    /**
     * activity serves as the context for inflating, dialogs and launches, while mainActivity
     * handles drawer and tab changes. The rl_female_status branch casts activity to MainActivity,
     * so that branch requires activity itself to be a MainActivity.
     */
    public BaseActivity activity;
    public MainActivity mainActivity;
    /**
     * initSwitches links a fixed six characters after the full-width exclamation mark, which here
     * run exactly to the end of the text. Any edit must keep at least six characters after that
     * mark, or setSpan gets an end past the string. If the mark is removed, indexOf gives -1 and
     * the first six characters become the link.
     */
    private String avatarTip = "系统检测到您还没有上传头像，无法在推荐列表得到展现！立即上传头像";
    /**
     * Every switch starts at 1 and is reread from PropertiesUtil with default 1, so a missing key
     * leaves its entry shown; for the chat free switch, 1 hides the price rows instead.
     */
    private int chatFreeSwitch = 1;
    private int dynamicSwitch = 1;
    private int roomSwitch = 1;
    private int cashSwitch = 1;
    private int chargeSwitch = 1;
    /**
     * freeSwitchState is overwritten with a fresh CHAT_FREESWITCH read right before each test, so
     * its stored value carries nothing between methods.
     */
    private int freeSwitchState = 1;
    @Bind(R.id.rl_list)
    LinearLayout rl_list;

    /**
     * Order matters here. bind must come before initSwitches and refreshUserInfo, which touch
     * bound views. refreshUserInfo also reads mainActivity's tab fields whenever a user exists, so
     * mainActivity must be non-null by then.
     */
    public OwnFragment(BaseActivity activity,MainActivity mainActivity) {
        super(activity);
        this.activity = activity;
        this.mainActivity = mainActivity;
        LayoutInflater.from(activity).inflate(R.layout.fragment_own, this);
        ButterKnife.bind(this);
        initSwitches();
        refreshUserInfo();
        new FragmentPresenter(this, activity).load();
    }

    public void refresh() {
        refreshUserInfo();
    }

    /**
     * Any positive count shows the badge, and 0 or a negative value hides it; the number itself is
     * not displayed here.
     */
    public void setUnreadNum(long num) {
        if (num > 0) {
            text_unread_num.setVisibility(View.VISIBLE);
        } else {
            text_unread_num.setVisibility(View.GONE);
        }
    }

    /**
     * Last status mode set by updateFemaleStatus or setmode; OnClick reads it to choose between
     * the rest dialog and FemaleStatusDialog.
     */
    int mode;

    /**
     * The row ends up visible only when mode is 1 and CHAT_FREESWITCH is not 1. With mode 1 and
     * the default switch value 1, the second check hides it again.
     */
    public void updateFemaleStatus(int mode) {
        this.mode = mode;
        if (mode == 1) {
            rl_female_status.setVisibility(View.VISIBLE);
        } else {
            rl_female_status.setVisibility(View.GONE);
        }
        chatFreeSwitch = PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.CHAT_FREESWITCH, 1);
        if (chatFreeSwitch == 1) {
            rl_female_status.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the same mode field as updateFemaleStatus but only changes the status text, leaving
     * the row's visibility alone.
     */
    public void setmode(int mode) {
        this.mode = mode;
        if (mode == 1) {
            text_onlinestatus.setText("在线");
        } else {
            text_onlinestatus.setText("隐身");
        }
    }

    @OnClick({R.id.rl_user_head, R.id.img_more, R.id.rl_female_status, R.id.rl_collectcharge, R.id.rl_recharge,
            R.id.rl_withdraw, R.id.layout_go_post_pic, R.id.layout_go_recorde, R.id.rl_recommend, R.id.rl_moments, R.id.rl_list, R.id.rl_news,
            R.id.layout_vip_center, R.id.layout_task_center, R.id.layout_ad, R.id.text_feedback, R.id.text_setting,R.id.rl_room})
    public void OnClick(View v) {
        // An id that matches no case does nothing.
        switch (v.getId()) {
            case R.id.rl_user_head:
                PersonInfoActivity.launch(getContext(), UserManager.getUser().getUserId());
                break;
            case R.id.img_more:
                PersonEditActivity.launch(activity);
                mainActivity.toggleDrawer(false);
                break;
            case R.id.text_setting:
                activity.startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            // The tab cases map rl_recommend to 0, rl_moments to 1, rl_room to 2 and rl_news to 3,
            // and each closes the drawer before switching.
            case R.id.rl_recommend:
                if (mainActivity != null) {
                    mainActivity.toggleDrawer(false);
                    mainActivity.showTab(0);
                }
                break;
            case R.id.rl_room:
                if (mainActivity != null) {
                    mainActivity.toggleDrawer(false);
                    mainActivity.showTab(2);
                }
                break;
            case R.id.rl_moments:
                if (mainActivity != null) {
                    mainActivity.toggleDrawer(false);
                    mainActivity.showTab(1);
                }
                break;
            case R.id.rl_list:
                activity.startActivity(new Intent(activity, NewRankActivity.class));
                break;
            case R.id.rl_news:
                if (mainActivity != null) {
                    mainActivity.toggleDrawer(false);
                    mainActivity.showTab(3);
                }
                break;
            // layout_go_recorde and layout_go_post_pic open the same edit screen as img_more;
            // setDate decides which of the two prompts is visible.
            case R.id.layout_go_recorde:
                PersonEditActivity.launch(activity);
                mainActivity.toggleDrawer(false);
                break;
            case R.id.layout_vip_center:
                activity.startActivity(new Intent(activity, VipCenterActivity.class));
                break;
            case R.id.layout_task_center:
                MissionActivity.launch(activity);
                break;
            case R.id.layout_go_post_pic:
                PersonEditActivity.launch(activity);
                mainActivity.toggleDrawer(false);
                break;
            // mode 1 opens the rest dialog built below; any other value opens FemaleStatusDialog
            // with argument 1.
            case R.id.rl_female_status:
                if (mode == 1) {
                    showRestDialog();
                } else {
                    new FemaleStatusDialog((MainActivity) activity).show(1);
                }
                break;
            case R.id.rl_collectcharge:
                // Only users whose isReal is true get the price dialog, which also stays closed
                // until setDate has supplied fees. The drawer closes in both branches.
                if (UserManager.getUser().isReal()) {
                    showPriceDialog();
                } else {
                    activity.showToast("真人认证后，才能设定更高的聊天单价");
                }
                mainActivity.toggleDrawer(false);
                break;
            case R.id.layout_ad:
                activity.startActivity(new Intent(activity, AppListActivity.class));
                break;
            case R.id.text_feedback:
                // Feedback opens a chat with the fixed id 100000L.
                ChatActivity.launch(activity, 100000L);
                break;
            case R.id.rl_withdraw:
                // The web page receives the user id and token as query parameters, read from
                // UserManager at click time.
                WebViewActivity.launch(getContext(),"https://static.app.example/withdraw/index.html?userId=" + UserManager.getUser().getUserId() +
                        "&token=" + UserManager.getUser().getToken(),"提现");
                mainActivity.toggleDrawer(false);
                break;
            case R.id.rl_recharge:
                activity.startActivity(new Intent(activity, RechargeActivity.class));
                mainActivity.toggleDrawer(false);
                break;
        }
    }

    //显示下线dialog
    private void showRestDialog() {
        // The dialog is shown before its window is customized because AlertDialog installs its own
        // content when first shown; setting dialog_rest afterwards replaces it. Zero decor padding
        // with MATCH_PARENT width lets the layout span the screen width.
        final AlertDialog restDialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.mycustom_dialog)).create();
        restDialog.show();
        restDialog.setCancelable(true);
        Window window = restDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_rest);

        // Both buttons' listeners receive this view and this dialog instance. A new dialog and new
        // listeners are made on every call.
        TextView cancelTv = (TextView) window.findViewById(R.id.tv_cancle_change);
        cancelTv.setOnClickListener(new RestCancelListener(this, restDialog));

        TextView okTv = (TextView) window.findViewById(R.id.tv_ok_change);
        okTv.setOnClickListener(new RestOkListener(this, restDialog));
    }


    /**
     * Does nothing when there is no current user. Sex 1 hides the collect-charge row and shows the
     * call-price row only when CHAT_FREESWITCH is not 1. Any other sex value shows the
     * collect-charge row and the avatar badge. A fee of 0 shows a fixed default label instead, 100
     * per minute for sex 1 and 200 for others. For example, sex 2 with fee 0 shows the 200 label.
     */
    public void refreshUserInfo() {
        if (UserManager.getUser() != null) {
            if (UserManager.getUser().getSex() == 1) {
                rl_collectcharge.setVisibility(View.GONE);
                text_headunauthorized.setVisibility(View.GONE);
                freeSwitchState = PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.CHAT_FREESWITCH, 1);
                if (freeSwitchState != 1) {
                    rl_call_price.setVisibility(View.VISIBLE);
                } else {
                    rl_call_price.setVisibility(View.GONE);
                }
                if (UserManager.getUser().getFee() != 0) {
                    text_call_price.setText(UserManager.getUser().getFee() + "金币/分");
                } else {
                    text_call_price.setText("100金币/分");
                }
            } else {
                text_headunauthorized.setVisibility(View.VISIBLE);
                rl_collectcharge.setVisibility(View.VISIBLE);
                rl_call_price.setVisibility(View.GONE);
                if (UserManager.getUser().getFee() != 0) {
                    text_collectcharge.setText(UserManager.getUser().getFee() + "金币/分");
                } else {
                    text_collectcharge.setText("200金币/分");
                }
                if (UserManager.getUser().isReal()) {
                    text_headunauthorized.setText("头像已认证");
                    text_headunauthorized.setBackgroundResource(R.drawable.icon_head_authorized);
                } else {
                    text_headunauthorized.setText("头像未认证");
                    text_headunauthorized.setBackgroundResource(R.drawable.icon_head_unauthorized);
                }
            }
            // This runs after the sex branches so that a switch value of 1 hides the
            // collect-charge row for every user, overriding the VISIBLE set above.
            freeSwitchState = PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.CHAT_FREESWITCH, 1);
            if (freeSwitchState == 1) {
                rl_collectcharge.setVisibility(View.GONE);
            }
            // Loads the avatar with a circle transform, falling back to a default picture chosen
            // by sex.
            GlideImageUtil.setPhotoFast(activity, GlideCircleTransform.getInstance(activity),
                    UserManager.getUser().getFace(),
                    image_user_head, MCUtil.getDefaultHead(UserManager.getUser().getSex()));
            // After the avatar changes, each other tab that already exists is told to refresh its
            // head image; tabs that are still null are skipped.
            if (mainActivity.homeFragment != null) {
                mainActivity.homeFragment.refreshHead();
            }
            if (mainActivity.dynamicFragment != null) {
                mainActivity.dynamicFragment.refreshHeadImage();
            }
            if (mainActivity.squareFragment != null) {
                mainActivity.squareFragment.refreshHeadImage();
            }
            if (mainActivity.messageFragment != null) {
                mainActivity.messageFragment.refreshHeadImage();
            }
            // The same face image is loaded a second time as a blurred header background, with
            // fragment_own_color as the fallback.
            GlideImageUtil.setBlurImage(activity, null, UserManager.getUser().getFace(), iv_head_own, R.color.fragment_own_color);
            MCUtil.setUserSexAndAge(layout_sex, UserManager.getUser().getBirth(), UserManager.getUser().getSex());
            text_nick.setText(UserManager.getUser().getNick());
            tv_level.setText("LV " + UserManager.getUser().getGrade());
        }
    }

    /**
     * For the dynamic, room, cash and charge switches, any value other than 1 hides the entry.
     * CHAT_FREESWITCH works the other way, hiding rl_list when it equals 1. With nothing stored
     * every default is 1, so the four entries show and rl_list is hidden.
     */
    private void initSwitches() {
        dynamicSwitch = PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.DYNAMIC_SWITCH, 1);
        roomSwitch = PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.ROOM_SWITCH, 1);
        if (dynamicSwitch != 1) {
            rl_moments.setVisibility(GONE);
        }
        if (roomSwitch != 1) {
            rl_room.setVisibility(GONE);
        }
        cashSwitch = PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.CASH_SWITCH, 1);
        chargeSwitch = PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.CHARGE_SWITCH, 1);
        if (cashSwitch != 1) {
            rl_layout_withdraw.setVisibility(GONE);
        }
        if (chargeSwitch != 1) {
            rl_layout_recharge.setVisibility(GONE);
        }
        freeSwitchState = PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.CHAT_FREESWITCH, 1);
        if (freeSwitchState == 1) {
            rl_list.setVisibility(View.GONE);
        }

        SpannableStringBuilder style = new SpannableStringBuilder(avatarTip);
        int index = avatarTip.indexOf("！");
        // The LinkMovementMethod is what lets taps on the ClickableSpan reach
        // EditLinkSpan.onClick.
        tv_post_pic_des.setMovementMethod(LinkMovementMethod.getInstance());
        // The span end is exclusive, so the link covers the six characters after the mark. For
        // example, with the mark at index 24 the link spans indices 25 to 30.
        style.setSpan(new EditLinkSpan(), index + 1, index + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_post_pic_des.setText(style);
        // Ads are filled once here, during construction; refresh does not call showAds again.
        showAds();
    }


    /**
     * Applies the presenter's result; a null result changes nothing. fees is replaced only by a
     * non-empty list, so an empty list keeps the previous array.
     */
    public void setDate(TabMeModel data) {
        if (data == null) {
            return;
        }

        if (data != null) {
            if (data.getFees() != null && data.getFees().size() > 0) {
                // Integer entries are copied into a new int array sized to the list, so later
                // changes to the list do not reach fees. The price dialog builds one item per
                // entry.
                fees = new int[data.getFees().size()];
                for (int i = 0; i < fees.length; i++) {
                    fees[i] = data.getFees().get(i);
                }
            }
            maxFee = data.getMaxFee();
        }
        // The static leftGold in UserManager is set from the same value shown in
        // text_personal_charge below.
        UserManager.leftGold = data.getLeftGold();
        //设置提现显示

        if (data.getCoin() > 0) {
            // A coin count of 0 or below is shown as 0.
            personal_tixian.setText(data.getCoin() + "");
        } else {
            personal_tixian.setText("0");
        }
        text_personal_charge.setText(data.getLeftGold() + "");

        // hasFace 0 shows the picture prompt. Otherwise a blank sound record shows the recording
        // prompt. With both a face and a recording, both rows keep their previous visibility.
        if (data.getHasFace() == 0) {
            layout_go_post_pic.setVisibility(View.VISIBLE);
            layout_go_recorde.setVisibility(View.GONE);
        } else if (StringUtil.isBlank(UserManager.getUser().getSoundRecord())) {
            layout_go_post_pic.setVisibility(View.GONE);
            layout_go_recorde.setVisibility(View.VISIBLE);
        }
        // A task notice equal to the string 0 hides the line; any other text is shown as it is.
        if (data.getTaskNotice().equals("0")) {
            tv_task_notice.setVisibility(View.GONE);
        } else {
            tv_task_notice.setVisibility(View.VISIBLE);
            tv_task_notice.setText(data.getTaskNotice());
        }
        if (data.getVipInfo().equals("")) {
            tv_vip_notice.setVisibility(View.GONE);
        } else {
            tv_vip_notice.setVisibility(View.VISIBLE);
            tv_vip_notice.setText(data.getVipInfo());
        }

        // A zero discount leaves discountTv and the stored privilege untouched. Otherwise the
        // proportion is scaled by 100 and truncated, so 0.5 becomes 50. A CHAT_FREESWITCH of 1
        // still hides the label after it has been made visible.
        if (data.getUserInfo().getLevelPrivilegeModel().getDiscountProportion() != 0) {
            UserManager.setLevelPrivilege(data.getUserInfo().getLevelPrivilegeModel());
            discountTv.setVisibility(View.VISIBLE);
            int discountNum = (int) (UserManager.getLevelPrivilege().getDiscountProportion() * 100);
            discountTv.setText("金币消费尊享" + discountNum + "%折扣");
            freeSwitchState = PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.CHAT_FREESWITCH, 1);
            if (freeSwitchState == 1) {
                discountTv.setVisibility(View.GONE);
            }
        }

        Log.d("TAG", "11111111111111111111");
        Log.d("TAG", "111111111111111111111" + (data.getUserInfo().getVipModel() != null
                ? data.getUserInfo().getVipModel().getIcon() : null));
        // The VIP icon shows only when a VipModel exists and its vip value is 1, loading its icon
        // with Glide; every other case hides it.
        if (data.getUserInfo().getVipModel() != null) {
            if (data.getUserInfo().getVipModel().getVip() == 1) {
                img_me_vip_icon.setVisibility(View.VISIBLE);
                Glide.with(activity).load(data.getUserInfo().getVipModel().getIcon()).into(img_me_vip_icon);
            } else {
                img_me_vip_icon.setVisibility(View.GONE);
            }
        } else {
            img_me_vip_icon.setVisibility(View.GONE);
        }
    }

    /**
     * Points at the most recent price dialog; showPriceDialog replaces it each time, and
     * dismissPriceDialog cancels whichever dialog is current.
     */
    AlertDialog priceDialog;

    /**
     * Rebuilt on every call. Price items come from fees, and the blue line stays hidden until
     * setDefaultSelectPrice positions it. Until setDate has delivered fees, nothing is shown.
     */
    private void showPriceDialog() {
        if (fees == null) {
            return;
        }
        // Same window setup as the rest dialog: show first, then full width and centered, with
        // dialog_set_price replacing the content.
        priceDialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.mycustom_dialog)).create();
        priceDialog.show();
        priceDialog.setCancelable(true);

        Window window = priceDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_set_price);

        // blueLine and seekGroup are kept in fields because addPriceItems and
        // setDefaultSelectPrice use them after lookup; each new dialog replaces them.
        blueLine = window.findViewById(R.id.blue_line);

        TextView guize_web = (TextView) window.findViewById(R.id.tv_guize_web);
        guize_web.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        guize_web.setOnClickListener(new PriceRuleClickListener(this));

        seekGroup = (LinearLayout) window.findViewById(R.id.seek_group);

        // One item per fee, at indices 0 to fees.length - 1.
        addPriceItems(fees.length);

        // A new global layout listener is added to this dialog's seekGroup each time the dialog is
        // built.
        seekGroup.getViewTreeObserver().addOnGlobalLayoutListener(new SeekGroupLayoutListener(this));
        TextView tv_commit = (TextView) window.findViewById(R.id.tv_commit_price);
        tv_commit.setOnClickListener(new PriceCommitListener(this));
    }

    public void setLastFee(int fee) {
        this.lastFee = fee;
    }

    /**
     * Requires showPriceDialog to have run at least once, since priceDialog starts null.
     */
    public void dismissPriceDialog() {
        priceDialog.cancel();
    }

    /**
     * Resets the selection to index 0 and rebuilds the group so that child position, checkImages
     * key and checkTexts key all equal the fee index. The arrays are created on first use and
     * cleared on later calls, and a count of 0 leaves an empty group.
     */
    private void addPriceItems(int count) {
        selectedIndex = 0;
        if (checkImages == null) {
            checkImages = new SparseArray<>();
        }
        if (checkTexts == null) {
            checkTexts = new SparseArray<>();
        }
        checkImages.clear();
        checkTexts.clear();
        seekGroup.removeAllViews();
        for (int i = 0; i < count; i++) {
            seekGroup.addView(createPriceItem(i), i);
        }
        blueLine.setVisibility(GONE);
    }

    /**
     * Inflated with attachToRoot false so that addPriceItems can insert it at its index. Each
     * item's label is its fee followed by a unit, and its listener carries the index.
     */
    private View createPriceItem(final int i) {
        View view = LayoutInflater.from(activity).inflate(R.layout.check_button_item, seekGroup, false);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        TextView textName = (TextView) view.findViewById(R.id.text);
        textName.setText(fees[i] + "金");
        checkImages.put(i, image);
        checkTexts.put(i, textName);
        view.setOnClickListener(new PriceItemClickListener(this, i));
        return view;
    }


    //纪录选中的等级
    int selectedIndex = 0;
    //纪录下来上次的价格
    int lastFee = 0;
    /**
     * Width the blue line is scaled against in setDefaultSelectPrice; while it is 0 the computed
     * width is 0.
     */
    int totalWidth;
    int[] fees;
    /**
     * Keyed by item index, filled by createPriceItem and cleared by addPriceItems.
     */
    SparseArray<ImageView> checkImages;
    SparseArray<TextView> checkTexts;
    LinearLayout seekGroup;
    View blueLine;

    int maxFee;

    /**
     * Selects the index whose fee equals the given one. With duplicate fees the last match wins,
     * and with no match selectedIndex keeps its value, which is 0 right after addPriceItems. Needs
     * a built price dialog, since it uses checkImages, checkTexts and blueLine.
     */
    public void setDefaultSelectPrice(int fee) {
        for (int i = 0; i < fees.length; i++) {
            if (fee == fees[i]) {
                selectedIndex = i;
            }
        }
        checkImages.get(selectedIndex).setImageResource(R.drawable.rb_a_check);
        checkTexts.get(selectedIndex).setTextColor(getResources().getColor(R.color.blue_call));

        blueLine.setVisibility(View.GONE);
        blueLine.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = blueLine.getLayoutParams();
        // The width reaches the middle of the selected item. With 4 fees, selectedIndex 1 and
        // totalWidth 400, the result is (2*1+1)*400/(4*2) = 1200/8 = 150. The integer math
        // multiplies before dividing, so only the final division truncates. The params object is
        // changed in place.
        params.width = (2 * selectedIndex + 1) * totalWidth / (fees.length * 2);
    }

    // 展示广告
    private void showAds() {
        // The ad block becomes visible if either list has entries, but only list ads fill rows.
        // The first fills rl_ad1 and a second, if present, fills rl_ad2; further ads are ignored.
        // sendAdExport receives exactly the one or two ads put on screen. With neither list
        // filled, layout_ad keeps its layout visibility.
        List<AdvertsModel> adsList = AdvertUtil.getInstance().getListAD();
        List<AdvertsModel> adsBanner = AdvertUtil.getInstance().getBannerAD();
        if ((adsList != null && adsList.size() != 0) || (adsBanner != null && adsBanner.size() > 0)) {
            layout_ad.setVisibility(View.VISIBLE);
            if (adsList != null && adsList.size() != 0) {
                rl_ad1.setVisibility(VISIBLE);
                List<AdvertsModel> clickList = new ArrayList<>();
                clickList.add(adsList.get(0));
                GlideImageUtil.setPhotoFast(activity, GlideRoundTransform.getInstance(activity),
                        adsList.get(0).getIconUrl(), iv_icon1, R.drawable.ic_gf_default_photo);
                tv_name1.setText(adsList.get(0).getAppName());
                // The download count is wrapped in a colored font tag and parsed with
                // Html.fromHtml, so only the number takes that color.
                tv_desc1.setText(Html.fromHtml("<font color='#01B8FC'>" + adsList.get(0).getDownloads() + "</font> 人在玩"));
                if (adsList.size() > 1) {
                    rl_ad2.setVisibility(VISIBLE);
                    clickList.add(adsList.get(1));
                    GlideImageUtil.setPhotoFast(activity, GlideRoundTransform.getInstance(activity),
                            adsList.get(1).getIconUrl(), iv_icon2, R.drawable.ic_gf_default_photo);
                    tv_name2.setText(adsList.get(1).getAppName());
                    tv_desc2.setText(Html.fromHtml("<font color='#01B8FC'>" + adsList.get(1).getDownloads() + "</font> 人在玩"));
                }
                AdvertUtil.getInstance().sendAdExport(activity, clickList);
            }
        }
    }

    /**
     * Unlike refreshUserInfo, this shows the row for the user's sex unconditionally, and a
     * CHAT_FREESWITCH of 1 then hides only the call-price row. The labels come from the stored
     * user fee, with the same 100 and 200 defaults.
     */
    public void refreshPriceLabels(int price) {
        if (UserManager.getUser().getSex() == 1) {
            rl_call_price.setVisibility(VISIBLE);
            rl_collectcharge.setVisibility(GONE);
            if (UserManager.getUser().getFee() != 0) {
                text_call_price.setText(UserManager.getUser().getFee() + "金币/分");
            } else {
                text_call_price.setText("100金币/分");
            }
        } else {
            rl_call_price.setVisibility(GONE);
            rl_collectcharge.setVisibility(VISIBLE);

            if (UserManager.getUser().getFee() != 0) {
                text_collectcharge.setText(UserManager.getUser().getFee() + "金币/分");
            } else {
                text_collectcharge.setText("200金币/分");
            }
        }
        freeSwitchState = PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.CHAT_FREESWITCH, 1);
        if (freeSwitchState == 1) {
            rl_call_price.setVisibility(View.GONE);
        }
    }

    /**
     * Tapping the linked words in the avatar tip opens the profile editor; updateDrawState
     * replaces the default link look with red, bold, underlined text.
     */
    private class EditLinkSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            PersonEditActivity.launch(activity);
        }

        //超链接形式
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.RED);
            ds.setFakeBoldText(true);
            ds.setUnderlineText(true);
        }
    }

    PopupWindow popupWindow;

    /**
     * Sets the activity window's alpha to 0.5 before showing, and a new PopupWindow replaces
     * popupWindow on each call. The transparent background drawable lets the focusable popup be
     * dismissed by touches outside it.
     */
    public void showPopupWindow(int xOffset) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popwindow_home, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new PopupTouchListener(this));
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        // Anchored under the online-status text and shifted left by xOffset pixels.
        popupWindow.showAsDropDown(text_onlinestatus, -xOffset, 0);
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
    }
}
