/*
 * Shows the message tab: a list of chat conversations below a call-records banner and, when
 * adverts exist, an advert header. initViews, run by the base class after binding, sets up the
 * title bar, the avatar with its online-status badge, the list headers and adapter, and registers
 * a broadcast receiver that stays registered until onDestroy. Conversation data comes in through
 * setConversations, and a ConversationFetcher built with this fragment is started in onStart and
 * onShow. List taps open either the dynamic-message screen or a chat, long presses ask before
 * deleting a conversation, and headerCount maps list positions back to adapter rows.
 */
package com.quavivan.sheng.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tencent.TIMConversation;
import com.quavivan.sheng.R;
import com.quavivan.sheng.UserManager;
import com.quavivan.sheng.manager.MessageManager;
import com.quavivan.sheng.activity.ChatActivity;
import com.quavivan.sheng.activity.DynamicMessageActivity;
import com.quavivan.sheng.activity.MainActivity;
import com.quavivan.sheng.adapter.ConversationAdapter;
import com.quavivan.sheng.task.ConversationFetcher;
import com.quavivan.sheng.dialog.AlertDialog;
import com.quavivan.sheng.enums.SystemUid;
import com.quavivan.sheng.model.AdvertsModel;
import com.quavivan.sheng.util.AdvertUtil;
import com.quavivan.sheng.util.MCUtil;
import com.quavivan.sheng.util.PropertiesUtil;
import com.quavivan.sheng.util.glide.GlideCircleTransform;
import com.quavivan.sheng.util.glide.GlideImageUtil;

import java.util.List;

/**
 * 消息界面
 *
 */
public class TabMessageFragment extends BaseFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * The view fields below come from the layout through ButterKnife and stay null until the view
     * binder has run.
     */
    @Bind(R.id.back)
    TextView back;
    @Bind(R.id.title_name)
    TextView title_name;
    @Bind(R.id.more)
    TextView more;
    @Bind(R.id.recyclerview_list)
    ListView recyclerview;//消息列表

    ConversationAdapter adapter;
    public MainActivity activity;

    private View adHeaderView;//广告区域
    private RelativeLayout adLayout;
    TextView descText;

    @Bind(R.id.rl_message_head)
    RelativeLayout rl_message_head;
    @Bind(R.id.message_head_image)
    ImageView message_head_image;//头像
    @Bind(R.id.text_message_linestatus)
    TextView text_message_linestatus;//在线状态标识

    private View headerView;//头部显示区域
    TextView callNumText;//未看呼叫
    private RelativeLayout callRecordsLayout;//呼叫列表
    List<AdvertsModel> adverts;
    /**
     * Number of list headers added before the adapter rows: 1 for the call banner, 2 when the
     * advert header is also added.
     */
    private int headerCount = 0;//头部数量
    /**
     * Last value given to setLineStatus; 0 selects the offline badge, any other value the online
     * one.
     */
    private int lineStatus;
    /**
     * Read from preferences in initViews only for users whose sex value is not 1; 1 hides the
     * status badge.
     */
    private int freeSwitch = 1;//开关

    public TabMessageFragment() {
        super(R.layout.fragment_tab_message);
    }

    @Override
    protected void initViews() {
        activity = (MainActivity) getActivity();
        back.setVisibility(View.GONE);
        title_name.setText("消息");
        rl_message_head.setVisibility(View.VISIBLE);
        // For a sex value of 1 the badge is left untouched here; otherwise freeSwitch decides
        // visibility and lineStatus picks the icon.
        if (UserManager.getUser().getSex() != 1) {
            freeSwitch = PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.CHAT_FREESWITCH, 1);
            if (freeSwitch == 1) {
                text_message_linestatus.setVisibility(View.GONE);
            } else {
                text_message_linestatus.setVisibility(View.VISIBLE);
            }
            // lineStatus may already have been stored by setLineStatus before the views existed,
            // so its value is applied here.
            if (lineStatus == 0) {
                text_message_linestatus.setBackgroundResource(R.drawable.icon_head_outline);
            } else {
                text_message_linestatus.setBackgroundResource(R.drawable.icon_head_online);
            }
        }
        // The avatar is loaded circular from the user's face, with a default head chosen by sex as
        // fallback.
        GlideImageUtil.setPhotoFast(activity, GlideCircleTransform.getInstance(activity), UserManager.getUser().getFace(),
                message_head_image, MCUtil.getDefaultHead(UserManager.getUser().getSex()));
        more.setBackgroundResource(R.drawable.btn_friends);
        more.setVisibility(View.VISIBLE);

        more.setOnClickListener(new MoreClickListener(this));

        adapter = new ConversationAdapter(activity);
        recyclerview.setOnItemClickListener(this);
        recyclerview.setOnItemLongClickListener(this);

        headerView = View.inflate(getContext(), R.layout.include_message_banner, null);
        adHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.message_adhead_view, null);
        adLayout = (RelativeLayout) adHeaderView.findViewById(R.id.rl_ad);
        descText = (TextView) adHeaderView.findViewById(R.id.tv_desc);

        callNumText = (TextView) headerView.findViewById(R.id.tv_call_num);
        callRecordsLayout = (RelativeLayout) headerView.findViewById(R.id.rl_call_records);
        callRecordsLayout.setOnClickListener(new CallRecordsClickListener(this));

        // Headers are added before setAdapter below; each one shifts adapter positions by one,
        // which headerCount records.
        recyclerview.addHeaderView(headerView);
        headerCount++;

        // loadAdvert may add a second header, so it also has to run before setAdapter.
        loadAdvert();

        recyclerview.setAdapter(adapter);

        // The receiver handles these two actions and is unregistered in onDestroy, not in
        // onDestroyView.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.langu.aiai.RECEIVE_PRIVATE_MESSAGE");
        intentFilter.addAction("com.langu.aiai.REFRESH_PRIVATE_MESSAGE");
        getContext().registerReceiver(receiver, intentFilter);//注册监听消息事件
    }

    @OnClick({R.id.rl_message_head})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_message_head:
                activity.toggleDrawer(true);//点击头像后，将导航栏打开
                break;
        }
    }

    @Override
    protected void onViewsReady() {
        // Refreshes the unread count once the view is built; onShow repeats it each time the tab
        // becomes visible.
        activity.refreshUnreadCount();
    }

    public void setConversations(List<TIMConversation> messages) {
        // A null list is ignored and the adapter keeps its previous data.
        if (messages != null) {
            adapter.setData(messages);

        }
    }

    /**
     * 监听消息推送的广播
     */
    BroadcastReceiver receiver = new MessageReceiver(this);

    @Override
    protected void onShow() {
        activity.refreshUnreadCount();
        // A new fetcher is created on every call; fetching also starts in onStart.
        new ConversationFetcher(this).fetch();
    }

    @Override
    protected void onHide() {
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, independent of whether this tab is the visible one.
        MessageManager.getInstance().refresh();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews; the context is still attached during
        // onDestroy, which comes before onDetach.
        getContext().unregisterReceiver(receiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 0 hides the count but keeps its space (INVISIBLE, not GONE); any other number is shown as
     * text, e.g. 3 shows "3".
     */
    public void setCallNum(int num) {
        if (num == 0) {
            callNumText.setVisibility(View.INVISIBLE);
        } else {
            callNumText.setVisibility(View.VISIBLE);
            callNumText.setText(num + "");
        }
    }

    @Override
    public void onStart() {
        // The fetch is started before super.onStart runs.
        new ConversationFetcher(this).fetch();
        super.onStart();
    }

    //消息列表的事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions include headers: with the call banner and an advert header (headerCount 2),
        // list position 2 maps to adapter item 0.
        if (adapter.getCount() > 0) {
            TIMConversation data = adapter.getItem(position - headerCount);// 减去列表头部的数量
            // The peer id is parsed as a number; a non-numeric peer throws NumberFormatException.
            long uid = Long.parseLong(data.getPeer());
            // The dynamic-message system account is marked read and the unread count refreshed
            // before its screen opens; any other peer opens a chat.
            if (uid == SystemUid.DYNAMIC.getUserId()) {
                data.setReadMessage();
                activity.refreshUnreadCount();
                DynamicMessageActivity.start(getContext());
            } else {
                ChatActivity.start(getActivity(), uid, 10086);
            }
        }
    }

    //长按后的事件
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Log.d("TAG", "总数=" + adapter.getCount() + "-----position=" + position);
        TIMConversation conversation = null;
        // The offset follows the advert list: 1 header without adverts, 2 with them, matching what
        // loadAdvert added; e.g. with adverts, position 3 maps to adapter item 1.
        if (adverts == null || adverts.size() == 0) {
            conversation = adapter.getItem(position - 1);
        } else {
            conversation = adapter.getItem(position - 2);
        }
        // The nickname is read from the pressed row's view to build the confirmation text.
        TextView textNick = (TextView) view.findViewById(R.id.text_nick);
        new AlertDialog(getContext())
                .builder()
                .setMsg("确定删除与" + textNick.getText().toString() + "的会话吗?")
                .setPositiveButton("确定", new ConfirmDeleteListener(this, conversation, position))
                .setNegativeButton("取消", new CancelDeleteListener(this))
                .show();
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    private void loadAdvert() {
        // adverts keeps whatever is returned, null included; onItemLongClick reads it later to
        // choose its offset.
        adverts = AdvertUtil.getInstance().getMessageAD();
        if (adverts != null && adverts.size() != 0) {
            // Only the first advert is shown, as "【app name】description".
            descText.setText("【" + adverts.get(0).getAppName() + "】" + adverts.get(0).getDesc());
            adLayout.setOnClickListener(new AdClickListener(this));
            recyclerview.addHeaderView(adHeaderView);
            headerCount++;
        }
    }

    public void setLineStatus(int lineStatus) {
        this.lineStatus = lineStatus;
        // Before initViews the badge view is null, so only the value is stored and initViews
        // applies it later; when the view exists, this path sets the badge VISIBLE without
        // checking freeSwitch.
        if (text_message_linestatus != null) {
            if (UserManager.getUser().getSex() != 1) {
                text_message_linestatus.setVisibility(View.VISIBLE);
                if (lineStatus == 0) {
                    text_message_linestatus.setBackgroundResource(R.drawable.icon_head_outline);
                } else {
                    text_message_linestatus.setBackgroundResource(R.drawable.icon_head_online);
                }
            }
        }
    }

    public void refreshHeadImage() {
        // Repeats the avatar load from initViews against the current user data.
        GlideImageUtil.setPhotoFast(activity, GlideCircleTransform.getInstance(activity), UserManager.getUser().getFace(),
                message_head_image, MCUtil.getDefaultHead(UserManager.getUser().getSex()));
    }
}
