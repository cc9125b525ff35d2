/*
 * Shows one user's profile: header details, follow state, voice introduction, current room, top
 * guard, photos, received gifts and up to four dynamics, with editing enabled when the target is
 * the signed-in user. onCreate reads the target from the intent, either an id or a serialized
 * UserModel when the id is 0, and sets isSelf. It then configures views from stored switches and
 * calls refreshData, which starts the photo and profile loads. The public bind* methods take
 * loaded data and fill views plus the fields user, room and hasGuards that onViewClick reads. A
 * broadcast receiver registered on the first refresh reruns refreshData.
 */
package com.quavivan.sheng.activity;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemLongClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.yalantis.ucrop.entity.LocalMedia;
import com.quavivan.sheng.MCApplication;
import com.quavivan.sheng.R;
import com.quavivan.sheng.UserManager;
import com.quavivan.sheng.activity.p2p.CallingForCustomerActivity;
import com.quavivan.sheng.adapter.GiftAdapter;
import com.quavivan.sheng.adapter.PhotoAdapter;
import com.quavivan.sheng.request.EditSignRequest;
import com.quavivan.sheng.request.FollowRequest;
import com.quavivan.sheng.request.PersonInfoRequest;
import com.quavivan.sheng.request.ReportRequest;
import com.quavivan.sheng.request.UserPhotoRequest;
import com.quavivan.sheng.dialog.ActionSheetDialog;
import com.quavivan.sheng.dialog.AlertDialog;
import com.quavivan.sheng.dialog.room.RoomReportDialog;
import com.quavivan.sheng.model.GuardModel;
import com.quavivan.sheng.model.RecGiftsModel;
import com.quavivan.sheng.model.UserModel;
import com.quavivan.sheng.model.UserPhotoDo;
import com.quavivan.sheng.model.dynamic.DynamicModel;
import com.quavivan.sheng.model.room.GroupModel;
import com.quavivan.sheng.net.okhttp.OkHttpUtils;
import com.quavivan.sheng.util.LogUtil;
import com.quavivan.sheng.util.MCUtil;
import com.quavivan.sheng.util.PropertiesUtil;
import com.quavivan.sheng.util.StringUtil;
import com.quavivan.sheng.util.glide.GlideCircleTransform;
import com.quavivan.sheng.util.glide.GlideImageUtil;
import com.quavivan.sheng.util.glide.GlideRoundTransform;
import com.quavivan.sheng.util.music.MusicPlayer;
import com.quavivan.sheng.view.RoundedCornerImageView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class PersonInfoActivity extends BaseActivity implements BGAOnRVItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
	/**
	 * launch stores a long under EXTRA_PERSON_USERID. loadIntentData reads the serialized
	 * UserModel under EXTRA_PERSON_INFO_MODEL only when that long is missing or 0.
	 */
	public static String EXTRA_PERSON_INFO_MODEL = "PERSON_INFO_MODEL";
	public static String EXTRA_PERSON_USERID = "PERSON_USERID";

	@Bind(R.id.title_name)
	TextView title_name;
	@Bind(R.id.tv_id)
	TextView tv_id;
	@Bind(R.id.ivImage)
	ImageView ivImage;
	@Bind(R.id.layout_sex)
	LinearLayout layout_sex;
	@Bind(R.id.image_user_info_head)
	ImageView iv_face;
	@Bind(R.id.tv_follow)
	TextView tv_follow;
	@Bind(R.id.tv_coins)
	TextView tv_coins;
	@Bind(R.id.tv_gift)
	TextView tv_gift;
	@Bind(R.id.tv_sign)
	TextView tv_sign;
	// 编辑签名
	@Bind(R.id.icon_editsign)
	ImageView icon_editsign;
	@Bind(R.id.rl_edit_sign)
	RelativeLayout rl_edit_sign;

	@Bind(R.id.btn_room_chat)
	ImageView btn_room_chat;
	@Bind(R.id.tv_my_level)
	TextView mylevelTv;
	@Bind(R.id.img_person_vip_icon)
	ImageView img_person_vip_icon;//会员标识
	@Bind(R.id.layout_call)
	RelativeLayout layout_call;//语音电话

	@Bind(R.id.layout_room)//所在房间
			LinearLayout layout_room;
	@Bind(R.id.room_counts)//所在房间
			TextView room_counts;

	@Bind(R.id.delete_pic_desc)
	TextView deleteDesc;
	@Bind(R.id.text_room_id)
	TextView text_room_id;
	@Bind(R.id.text_topic)
	TextView text_topic;
	@Bind(R.id.image_user_defender)
	ImageView image_user_defender;
	@Bind(R.id.personal_photo)
	LinearLayout personal_photo;
	@Bind(R.id.photo_none_text)
	TextView photo_none_text;
	@Bind(R.id.photo_recyclerView)
	RecyclerView photo_recyclerView;
	@Bind(R.id.photo_loading_progress)
	ProgressBar photo_loading_progress;
	@Bind(R.id.gift_none_text)
	TextView gift_none_text;
	@Bind(R.id.gift_recyclerView)
	RecyclerView gift_recyclerView;
	@Bind(R.id.gift_loading_progress)
	ProgressBar gift_loading_progress;
	@Bind(R.id.layout_dynamic)
	LinearLayout layout_dynamic;
	@Bind(R.id.tv_none_dynamic)
	TextView tvNoneDynamic;
	@Bind(R.id.layout_dynamic_photo_text_1)
	FrameLayout layout_dynamic_photo_text_1;
	@Bind(R.id.layout_dynamic_photo_text_2)
	FrameLayout layout_dynamic_photo_text_2;
	@Bind(R.id.layout_dynamic_photo_text_3)
	FrameLayout layout_dynamic_photo_text_3;
	@Bind(R.id.layout_dynamic_photo_text_4)
	FrameLayout layout_dynamic_photo_text_4;
	@Bind(R.id.have_follow)// 已关注，点击取消关注
			TextView have_follow;
	@Bind(R.id.not_have_follow)// 未关注，点击加关注
			TextView not_have_follow;
//	语音签名
	@Bind(R.id.layout_voice_introduce)  RelativeLayout layout_voice_introduce;
	@Bind(R.id.text_voice_long)  TextView text_voice_long;
	@Bind(R.id.icon_voice)  ImageView icon_voice;
	
	@Bind(R.id.layout_send_gift)//送礼物
			 RelativeLayout layout_send_gift;
	@Bind(R.id.layout_coins)//金币聊天
			 LinearLayout layout_coins;
	/**
	 * Null until bindUserInfo runs, whether from loadIntentData or later. onViewClick ignores
	 * every click while it is null.
	 */
	UserModel user = null;

	/**
	 * Set once in loadIntentData. All loads, follow requests and the owner check use this value
	 * rather than user.getUserId().
	 */
	long userId = 0;

	/**
	 * Set by bindRoom only for a non-null room and never cleared, so layout_room keeps entering
	 * the last room that was bound.
	 */
	private GroupModel room;// 所在房间

	private GiftAdapter giftAdapter;

	PhotoAdapter photoAdapter;
	List<UserPhotoDo> userPhotos;

	/**
	 * setupViews fills this with exactly four holders, in frame order 1 to 4, and bindDynamics
	 * indexes into it.
	 */
	List<DynamicItemHolder> dynamicHolders = new ArrayList<>();

	/**
	 * Both switches default to 1 when nothing is stored. chatFreeSwitch is read again on each call
	 * click, so a changed value applies without reopening the screen.
	 */
	private int sendGiftSwitch = 1;
	private int chatFreeSwitch = 1;

	/**
	 * Created in bindUserInfo only when the user has a sound record, and null otherwise. The voice
	 * click and onPause both check for null before using it.
	 */
	private MusicPlayer musicPlayer = null;

	boolean isSelf = false;

	/**
	 * bindGuards sets this to true on any non-empty list and nothing resets it. It decides whether
	 * a defender click opens the rank list or the web explanation page.
	 */
	private boolean hasGuards = false;

	/**
	 * Returns without starting anything for a null context or an id of 0. Id 0 is the value
	 * loadIntentData treats as "no id", which would make it look for a serialized model instead.
	 */
	public static void launch(Context context, long user_id) {
		if (context == null || user_id == 0) {
			return;
		}
		Intent intent = new Intent(context, PersonInfoActivity.class);
		intent.putExtra(EXTRA_PERSON_USERID, user_id);
		context.startActivity(intent);
	}

	@OnClick({R.id.img_more, R.id.layout_follow, R.id.layout_gift, R.id.layout_chat, R.id.btn_room_chat,
			R.id.layout_dynamic, R.id.rl_edit_sign, R.id.layout_room, R.id.image_user_defender, R.id.photo_none_text, R.id.gift_none_text,
			R.id.layout_send_gift, R.id.layout_call, R.id.have_follow, R.id.not_have_follow, R.id.layout_voice_introduce,
			R.id.layout_coins
			})
	void onViewClick(View view) {
		// Every branch reads user, so all clicks are ignored until bindUserInfo has run. Past this
		// check, the inner user != null tests always pass.
		if(null == user){
			return;
		}
		switch (view.getId()) {

			case R.id.img_more:
				if (!isSelf) {
					// For other users the sheet offers two items. Blacklist adds the id to the
					// blacklist, calls deleteShieldId and closes the screen. Report calls
					// deleteShieldId and opens a reason dialog, whose report callback goes to
					// reportUser and whose error callback shows a toast.
					new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true).addSheetItem("加入黑名单", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
						@Override
						public void onClick(int which) {
							MCApplication.getInstance().addToBlacklist(user.getUserId());
							MCApplication.getInstance().deleteShieldId(user.getUserId() + "");
							finish();
						}
					}).addSheetItem("举报", ActionSheetDialog.SheetItemColor.Black,
							new ActionSheetDialog.OnSheetItemClickListener() {
								@Override
								public void onClick(int which) {
									MCApplication.getInstance().deleteShieldId(user.getUserId() + "");
									new RoomReportDialog(PersonInfoActivity.this, "举报", new RoomReportDialog.OnReportListener() {
										@Override
										public void report(String reason) {
											reportUser(reason);
										}

										@Override
										public void error(String message) {
											showToast(message);
										}
									}).showDialog();
								}
							}).show();
				} else {
					PersonEditActivity.launch(this);
				}
				break;
			case R.id.layout_follow ://粉丝
				if (user != null) {
					FansActivity.launch(this, user.getUserId());
				}
				break;
			case R.id.image_user_defender :
				// With at least one guard bound, the click opens the rank list for this user;
				// otherwise it opens the fixed explanation page.
				if (hasGuards){
					if (user != null) {
						LoveRankActivity.launch(this, user.getUserId());
					}
				}else{
					WebViewActivity.launch(this, "http://static.chatapp.example/h5_mc/mcshState.html", "恩爱榜说明");
				}
				break;
			case R.id.have_follow:
				if (user != null) {
					// The click itself changes no view. The follow buttons switch only when
					// updateFollowState or bindUserInfo runs.
					new FollowRequest(this).follow(userId, false);
				}
				break;
			case R.id.layout_voice_introduce ://语音签名
				// Toggles playback: stopping resets the icon to play, and starting plays the sound
				// record URL and shows pause. With no sound record there is no player and the
				// click does nothing.
				if (musicPlayer != null) {
					if (musicPlayer.isPlaying()) {
						musicPlayer.stop();
						icon_voice.setBackgroundResource(R.drawable.icon_personal_playdefault);
					} else {
						musicPlayer.playUrl(user.getSoundRecord());
						icon_voice.setBackgroundResource(R.drawable.icon_pause);
					}
				}
				break;
			case R.id.not_have_follow:
				if (user != null) {
					new FollowRequest(this).follow(userId, true);
				}
				break;
			case R.id.layout_chat://私聊
				//点击聊天按钮
				if(user!=null){
					ChatActivity.launch(this, user.getUserId());
				}

				break;
			case R.id.layout_send_gift://送礼物
				if (user != null) {
					GiftActivity.launch(this,user.getUserId());
				}
				break;
			case R.id.layout_call://语音电话
				// A value of 1 starts the call at once. Any other value first shows a dialog
				// quoting the per-minute fee, for example "立即开启(20金币/分钟)" for a fee of 20, and
				// only its positive button starts the call.
				chatFreeSwitch = PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.CHAT_FREESWITCH, 1);
				if (chatFreeSwitch == 1) {
					CallingForCustomerActivity.launch(this, user, 7);
				} else {
					new AlertDialog(this).builder().setTitle("温馨提示").setMsg("1对1私密电话,花点小钱呼叫Ta").setMsgCenter()
							.setPositiveButton("立即开启(" + user.getFee() + "金币/分钟)", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									CallingForCustomerActivity.launch(PersonInfoActivity.this, user, 7);
								}
							}).show();
				}
				break;
			case R.id.layout_dynamic:
				if (user != null) {
					DynamicPrivateActivity.launch(this, user.getUserId());
				}
				break;
			case R.id.photo_none_text:
				// bindPhotos sets exactly this text after a successful empty load for another
				// user, and then a tap does nothing. After a failed load the text is unchanged, so
				// a tap acts as a retry: it hides the text, shows the spinner and reloads photos.
				if (!photo_none_text.getText().toString().equals("TA还没有上传图片")) {
					photo_none_text.setVisibility(View.GONE);
					photo_loading_progress.setVisibility(View.VISIBLE);
					new UserPhotoRequest(this).loadPhotos(userId);
				}
				break;
			case R.id.rl_edit_sign:// 个人签名
				showEditSignDialog();
				break;
			case R.id.layout_room:// 点击房间
				if (room != null) {
					MCApplication.getInstance().enterRoom(this, room.getGroupId(),"");
				}
				break;

			case R.id.gift_none_text:
				// Same retry rule as for photos, keyed on the text bindGifts sets for an empty
				// result. The retry here calls refreshData, so photos and profile reload as well.
				if (!gift_none_text.getText().toString().equals("TA还没有收到礼物")) {
					gift_none_text.setVisibility(View.GONE);
					gift_loading_progress.setVisibility(View.VISIBLE);
					refreshData();
				}
				break;
			case R.id.btn_room_chat://聊天室
				LogUtil.d("进入房间");
				// Reads the room that bindChatButton stored in the tag. This local variable hides
				// the room field of the same name.
				GroupModel room = (GroupModel) view.getTag();
				if (room != null) {
					MCApplication.getInstance().enterRoom(this, room.getGroupId(),"");

				}
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled. Request code 100 reloads everything. Any other code reads
        // isPhotoUpdate from data, so those results need to come back with an intent.
        switch (resultCode){
            case RESULT_OK:
                if(requestCode == 100){
                    refreshData();
                }else{
                    boolean isPhotoUpdate = data.getBooleanExtra("isPhotoUpdate", false);
                    if (isPhotoUpdate) {
                        new UserPhotoRequest(this).loadPhotos(userId);
                    }
                }
                break;
        }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ButterKnife.bind must follow setContentView so the views exist. loadIntentData must come
		// before setupViews, which reads isSelf and userId. refreshData comes last because the
		// loads it starts fill the adapters that setupViews creates.
		setContentView(R.layout.activity_person_info);
		ButterKnife.bind(this);

		loadIntentData();

		setupViews();

		refreshData();
	}


	private void loadIntentData() {
		// With no id extra, the serialized model supplies userId and is shown at once, before any
		// load returns.
		userId = getIntent().getLongExtra(EXTRA_PERSON_USERID, 0);
		if(userId == 0) {
			user = (UserModel) getIntent().getSerializableExtra(EXTRA_PERSON_INFO_MODEL);
			userId = user.getUserId();
		}
		// isSelf stays false when nobody is signed in.
		if(UserManager.getUser()!=null && userId == UserManager.getUser().getUserId()){
			isSelf = true;
		}

		if(user!=null) {
			bindUserInfo(user);
		}


	}


    private void setupViews() {
        sendGiftSwitch = PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.SEND_GIFTSWITCH, 1);//1 开启礼物赠送 0 关闭礼物赠送
        // 0，免费聊天未开启，显示金币聊天按钮；1，免费聊天开启，没有金币聊天按钮
        chatFreeSwitch = PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.CHAT_FREESWITCH, 1);

        // A gift switch other than 1 hides send-gift but keeps its space (INVISIBLE). The
        // coin-chat button is removed entirely when free chat is on.
        if (sendGiftSwitch != 1) {
            layout_send_gift.setVisibility(View.INVISIBLE);
        }

        if(chatFreeSwitch == 1){
            layout_coins.setVisibility(View.GONE);
        }
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The owner gets an edit icon on img_more and loses the bottom bar, the call button and
        // both follow buttons. For others rl_edit_sign is disabled, so a tap on it never reaches
        // onViewClick.
        if(isSelf){
            ImageView moreimg = (ImageView) findViewById(R.id.img_more);
            moreimg.setImageResource(R.drawable.icon_edit_n);
            findViewById(R.id.layout_bottom).setVisibility(View.GONE);
            layout_call.setVisibility(View.GONE);//隐藏语音电话
            have_follow.setVisibility(View.GONE);
            not_have_follow.setVisibility(View.GONE);
			icon_editsign.setVisibility(View.VISIBLE);
			rl_edit_sign.setEnabled(true);
		}else {
			icon_editsign.setVisibility(View.GONE);
			rl_edit_sign.setEnabled(false);
		}

        LinearLayoutManager giftLayoutManager = new LinearLayoutManager(this);
        giftLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        gift_recyclerView.setLayoutManager(giftLayoutManager);
        giftAdapter = new GiftAdapter(gift_recyclerView, this);
        gift_recyclerView.setAdapter(giftAdapter);

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		photo_recyclerView.setLayoutManager(layoutManager);
		photoAdapter = new PhotoAdapter(photo_recyclerView, this);
		photo_recyclerView.setAdapter(photoAdapter);
		photoAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
			@Override
			public void onRVItemClick(ViewGroup viewGroup, View view, int position) {
				// For the owner the add tile opens the picker for one picture. Any item with a
				// source picture opens the photo detail screen at that position, with the
				// adapter's whole list.
				UserPhotoDo userPhotoDo = photoAdapter.getItem(position);
				if (isSelf && userPhotoDo.isAddPhoto()) {//添加相片
					openPictureSelector(1, null);
				} else {
					if (userPhotoDo.getSrcPic() != null)//个人相册详情
						MCUtil.enterUserPhotosInfo(PersonInfoActivity.this, user, position, photoAdapter.getData());
				}
			}
		});
		// Here a signed-in user is required, as getUser() is used directly.
		if (userId == UserManager.getUser().getUserId()) {//是自己
			// Returns false, so the long press is not reported as handled. The add tile is
			// excluded from deletion.
			photoAdapter.setOnRVItemLongClickListener(new BGAOnRVItemLongClickListener() {
				@Override
				public boolean onRVItemLongClick(ViewGroup parent, View view, int position) {
					UserPhotoDo data = photoAdapter.getItem(position);
					if (null != data) {
						if (!data.isAddPhoto()){//添加不是长按的范围
							showDeletePhotoDialog(data.getId(), position);
						}
					}
					return false;
				}
			});
			deleteDesc.setText("个人照片(长按删除)");
		} else {
			deleteDesc.setText("个人照片");
		}


        // Frames 1 to 4 become holders 0 to 3.
        dynamicHolders.add(new DynamicItemHolder(this, layout_dynamic_photo_text_1));
        dynamicHolders.add(new DynamicItemHolder(this, layout_dynamic_photo_text_2));
        dynamicHolders.add(new DynamicItemHolder(this, layout_dynamic_photo_text_3));
        dynamicHolders.add(new DynamicItemHolder(this, layout_dynamic_photo_text_4));
    }

	/**
	 * Collects the compressed path of each chosen item and uploads them all in a single
	 * UserPhotoRequest. An empty selection still sends an empty list.
	 */
	com.luck.picture.lib.model.d.a photoPickListener = new com.luck.picture.lib.model.d.a() {
		@Override
		public void a(List<LocalMedia> selectList) {
			List<String> photoList = new ArrayList<String>();
			for (LocalMedia localMedia : selectList) {
				photoList.add(localMedia.getCompressPath());
			}
			new UserPhotoRequest(PersonInfoActivity.this).uploadPhotos(photoList);
		}
	};

	/**
	 * Each call makes a new add-photo placeholder and reloads photos and the profile. Only the first
	 * call registers refreshReceiver, which onDestroy unregisters.
	 */
	public void refreshData() {
		addPhotoItem = new UserPhotoDo();
		addPhotoItem.setAddPhoto(true);
		// Both loads are keyed by userId, so loadIntentData must have set it.
		new UserPhotoRequest(this).loadPhotos(userId);
		new PersonInfoRequest(this).load(userId);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.langu.aiai.REFRESH_USERINFO");
		if (!receiverRegistered) {
			registerReceiver(refreshReceiver, intentFilter);
			receiverRegistered = true;
		}
	}

	/**
	 * Keeps the receiver from being registered twice when refreshData runs again from clicks,
	 * results or the broadcast itself.
	 */
	private boolean receiverRegistered = false;

	BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// runOnUiThread runs refreshData at once when already on the main thread and posts it
			// otherwise.
			if ("com.langu.aiai.REFRESH_USERINFO".equals(intent.getAction())) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						refreshData();
					}
				});
			}
		}
	};

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void bindUserInfo(UserModel user) {
		// Replaces the shared user, so later clicks, the voice player and updateFollowState all
		// work on this model.
		this.user = user;
		
		 if (StringUtil.isNotBlank(user.getNick())){
        	 title_name.setText(user.getNick());
	        }
        MCUtil.setUserSexAndAge(layout_sex, this.user.getBirth(), this.user.getSex());
        // For example, grade 5 shows "LV 5" and user id 123 shows "ID:123".
        mylevelTv.setText("LV "+user.getGrade());
		tv_id.setText("ID:" + user.getUserId());
		tv_coins.setText(String.valueOf(user.getWealth()));//金币
		tv_follow.setText(String.valueOf(user.getFollows()));//粉丝
		tv_gift.setText(String.valueOf(user.getCharm()));//魅力值
		//关注图标
		have_follow.setBackgroundResource(user.isHasFollow()? R.drawable.not_follow_bg : R.drawable.have_follow_bg);
		not_have_follow.setBackgroundResource(user.isHasFollow()? R.drawable.not_follow_bg : R.drawable.have_follow_bg);
		tv_sign.setText(StringUtil.isNotBlank(user.getSign()) ? user.getSign() : "他还没有编辑签名~");
		have_follow.setVisibility(user.isHasFollow() ? View.VISIBLE : View.GONE);
		not_have_follow.setVisibility(!user.isHasFollow() ? View.VISIBLE : View.GONE);

		if (isSelf) {
			have_follow.setVisibility(View.GONE);
			not_have_follow.setVisibility(View.GONE);
		}

        // The VIP icon shows only when a VIP model exists and its vip value is 1.
        if (user.getVipModel() != null) {
            if (user.getVipModel().getVip() == 1) {
                img_person_vip_icon.setVisibility(View.VISIBLE);
                Glide.with(this).load(user.getVipModel().getIcon()).into(img_person_vip_icon);
            } else {
                img_person_vip_icon.setVisibility(View.GONE);
            }
        } else {
            img_person_vip_icon.setVisibility(View.GONE);
        }

        // With a blank face URL neither image is reloaded, so iv_face and ivImage keep what they
        // showed before.
        if (StringUtil.isNotBlank(user.getFace())) {
            GlideImageUtil.setPhotoFast(this, new GlideCircleTransform(this), user.getFace(), iv_face, R.drawable.ic_gf_default_photo);
        	GlideImageUtil.setBlurImage(this, null, user.getFace(), ivImage, R.drawable.ic_gf_default_photo);
        }
        //语音签名
        if(this.user != null && StringUtil.isNotBlank(this.user.getSoundRecord())){
        	layout_voice_introduce.setVisibility(View.VISIBLE);
        	// The record time is in milliseconds and is shown as whole seconds by long division:
        	// 15600 gives "15″". MessageFormat groups digits, so 1234000 gives "1,234″".
        	text_voice_long.setText(MessageFormat.format("{0}″", this.user.getSoundRecordTime() / 1000L));
           	// A new player is made on each bind. Its completion callback stops it and resets the
           	// icon unless the activity is paused, since onPause has already done that.
           	musicPlayer = new MusicPlayer(this,null);
           	musicPlayer.setOnMusicListener(new MusicPlayer.OnMusicListener() {
				@Override
				public void onCompletion() {
					musicPlayer.stop();
					if(!isPaused)
						icon_voice.setBackgroundResource(R.drawable.icon_personal_playdefault);
				}

				@Override
				public void onPrepared() {
				}
			});
        }else{
        	layout_voice_introduce.setVisibility(View.GONE);
        }
	}

	/**
	 * A null room changes nothing, so an earlier tag and visibility stay in place.
	 */
	public void bindChatButton(GroupModel room) {
		if (room != null) {
			btn_room_chat.setVisibility(View.VISIBLE);
			btn_room_chat.setTag(room);
		}

	}

	/**
	 * A null room leaves the room row as it was. Otherwise it shows the member count, the group id
	 * through the R.string.Id format, and the room name.
	 */
	public void bindRoom(GroupModel room ) {
		if (room != null) {
			this.room = room;
			layout_room.setVisibility(View.VISIBLE);
			room_counts.setText(String.valueOf(room.getPersons()));
			text_room_id.setText(getString(R.string.Id,room.getGroupId()));
			text_topic.setText(room.getName());
		}

	}

	/**
	 * Only the first guard with rank 1 is drawn. If no guard has rank 1 the image is left
	 * unchanged, but hasGuards is still true. A null or empty list loads an empty URL with
	 * icon_love_bg as the fallback resource.
	 */
	public void bindGuards(List<GuardModel> guards) {
		if (guards != null && guards.size() > 0) {
			hasGuards = true;
			for (int i = 0; i < guards.size(); i++) {
				if (guards.get(i) != null) {
					if (guards.get(i).getRank() == 1) {
						bindDefender(guards.get(i));
						break;
					}
				}
			}
		} else {
			GlideImageUtil.setPhotoFast(this, new GlideCircleTransform(this), "", image_user_defender, R.drawable.icon_love_bg);
		}

	}

	/**
	 * Recreated by each refreshData. bindPhotos may append it to the caller's list, so each load
	 * gets a fresh tile.
	 */
	private UserPhotoDo addPhotoItem;

	/**
	 * showResult false marks a failed load: the spinner hides and the empty text becomes a retry
	 * button, as handled in onViewClick.
	 */
	public void bindPhotos(boolean showResult, List<UserPhotoDo> photoList) {
		if (!showResult) {
			photo_loading_progress.setVisibility(View.GONE);
			photo_none_text.setVisibility(View.VISIBLE);
		} else {
			photo_loading_progress.setVisibility(View.GONE);
			photo_none_text.setVisibility(View.GONE);
			// For an empty or null list the text reads "TA" for others and is shown. For the owner
			// it reads "你" and stays hidden, since the add tile takes its place.
			if (photoList == null || photoList.size() <= 0) {
				photo_none_text.setText(String.format("%s还没有上传图片", isSelf ? "你" : "TA"));
				photo_none_text.setVisibility(isSelf ? View.GONE : View.VISIBLE);
			}
			// A null list clears the adapter, leaving only the add tile for the owner and nothing
			// for others.
			if (photoList == null) {
				if (photoAdapter.getItemCount() > 0)
					photoAdapter.clear();
				if (isSelf)//自己可以添加
					photoAdapter.addLastItem(addPhotoItem);
			} else {
				// The placeholder is appended only when the owner has fewer photos than
				// getMaxCount(). With a max of 9, 8 photos become 9 items, and 9 photos stay 9.
				// The caller's list gains the item.
				int addIndex = photoList.size();
				photoAdapter.clear();
				if (addIndex < photoAdapter.getMaxCount() && isSelf) {
					photoList.add(addPhotoItem);
				}
				photoAdapter.setData(photoList);
			}
		}

	}

	private void openPictureSelector(int maxSize, List<LocalMedia> selectList) {
		// Called from the add tile with a maximum of 1 and no earlier selection.
		com.luck.picture.lib.model.d.a().a(this, maxSize, selectList, photoPickListener);
	}

	/**
	 * false means failure and leaves the empty text tappable for a retry. A successful load with
	 * no gifts sets the exact text that onViewClick treats as final.
	 */
	public void bindGifts(boolean showResult, RecGiftsModel recGiftsModel) {
		if (!showResult) {
			gift_loading_progress.setVisibility(View.GONE);
			gift_none_text.setVisibility(View.VISIBLE);
		} else {
			gift_loading_progress.setVisibility(View.GONE);
			gift_none_text.setVisibility(View.GONE);
			if (recGiftsModel != null && recGiftsModel.getGiftList() != null && recGiftsModel.getGiftList().size() > 0) {
				giftAdapter.setData(recGiftsModel.getGiftList());
			} else {
				gift_none_text.setText("TA还没有收到礼物");
				gift_none_text.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * Dynamic i is drawn into holder i; those past the four holders are not shown.
	 */
	public void bindDynamics(List<DynamicModel> dynamics) {
		// With an empty list, only the owner's text gets a click that opens the post screen; other
		// viewers see the layout's own text. This compares user with UserManager.getUser(), so
		// both must be set. Holders past the list's end keep their earlier content.
		if (dynamics != null && dynamics.size() > 0) {
			tvNoneDynamic.setVisibility(View.GONE);
			layout_dynamic.setVisibility(View.VISIBLE);
			for (int i = 0; i < dynamics.size() && i < dynamicHolders.size(); i++) {
				dynamicHolders.get(i).setDynamic(dynamics.get(i));
			}
		} else {
			tvNoneDynamic.setVisibility(View.VISIBLE);
			if(user.getUserId()==UserManager.getUser().getUserId()){
				tvNoneDynamic.setText("您还没有发过动态呢!");
				tvNoneDynamic.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					PostDynamicActivity.launch(PersonInfoActivity.this);
					}
				});
			}
		}

	}


	/**
	 * Wraps one dynamic frame. Child views are found once in the constructor, and setDynamic
	 * redraws them from a new model.
	 */
	class DynamicItemHolder{
		BaseActivity activity;

        FrameLayout container;
        RoundedCornerImageView photoView;
        TextView contentText;
        View bgView;
		ImageView audioIcon;
        DynamicModel dynamic;

        public void setDynamic(DynamicModel dynamic) {
            this.dynamic = dynamic;
            bindContent();
        }

        DynamicItemHolder(BaseActivity activity, FrameLayout container) {
            this.activity = activity;
            this.container = container;
            initViews();
        }

        private void initViews() {
            photoView = (RoundedCornerImageView) container.findViewById(R.id.iv_dynamic_photo);
            contentText = (TextView) container.findViewById(R.id.tv_dynamic_content);
            bgView = container.findViewById(R.id.bg_black_light);
            audioIcon = (ImageView) container.findViewById(R.id.icon_personal_audio);
        }

        /**
         * A null dynamic hides only the dark overlay, and the other views keep their last state.
         * Type 0 shows the last image in the list (with 3 images, index 2) plus the text. Type 1
         * shows the audio drawable and icon. Type 2 shows the video thumbnail. Any other type only
         * makes the overlay visible.
         */
        private void bindContent(){
            if (dynamic == null) {
                bgView.setVisibility(View.GONE);
            } else{
                bgView.setVisibility(View.VISIBLE);
                switch (dynamic.getType()){
                    case 0://相片
                        photoView.setVisibility(View.VISIBLE);
                        contentText.setVisibility(View.VISIBLE);
						audioIcon.setVisibility(View.GONE);
                        if(dynamic.getImageList()!=null && dynamic.getImageList().size()>0){
                            GlideImageUtil.setPhotoFast(activity, GlideRoundTransform.getInstance(activity),
                                    dynamic.getImageList().get(dynamic.getImageList().size()-1), photoView, R.drawable.ic_gf_default_photo);
                        }else{
                            photoView.setImageResource(R.drawable.default_dynamic);
                        }
                        contentText.setText(dynamic.getText()+"");
						break;
					case 1://音频
						photoView.setVisibility(View.VISIBLE);
						contentText.setVisibility(View.GONE);
						photoView.setImageResource(R.drawable.btn_audio_default);
						bgView.setBackgroundResource(R.drawable.view_audio_bg);
						audioIcon.setVisibility(View.VISIBLE);
						break;
					case 2://视频
						photoView.setVisibility(View.VISIBLE);
                        contentText.setVisibility(View.VISIBLE);
						audioIcon.setVisibility(View.GONE);
						if(dynamic.getViewUrl()!=null) {
							Glide.with(activity).load(dynamic.getViewUrl()).centerCrop().into(photoView);
						}else{
							photoView.setImageResource(R.drawable.default_dynamic);
						}
						contentText.setBackgroundResource(R.drawable.icon_personal_playdefault);
						break;
                }

            }
        }

	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void updateFollowState(boolean hasFollow) {
		// Shows exactly one follow button and stores the state in user, so a later bindUserInfo
		// shows the same thing. user must already be set.
		if(hasFollow){
			have_follow.setBackgroundResource(R.drawable.not_follow_bg);
			have_follow.setVisibility(View.VISIBLE);
			not_have_follow.setVisibility(View.GONE);
		}else{
			have_follow.setVisibility(View.GONE);
			not_have_follow.setBackgroundResource(R.drawable.have_follow_bg);
			not_have_follow.setVisibility(View.VISIBLE);
		}

		user.setHasFollow(hasFollow);

	}

	public void reportUser(String reason) {

		// Only the reason comes from the dialog; the other three arguments are fixed values.
		new ReportRequest(this).report(reason, false, 0, 0L);

	}

	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {

	}

	/**
	 * Returning false tells the refresh layout there is nothing more to load.
	 */
	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
		return false;
	}

	@Override
	public void onRVItemClick(ViewGroup parent, View itemView, int position) {

	}

	/**
	 * Read by the player's completion callback so the icon is not reset while the activity is
	 * paused.
	 */
	boolean isPaused = false;
	@Override
	protected void onResume() {
		super.onResume();
		isPaused = false;
	}
	@Override
	protected void onPause() {
		super.onPause();
		isPaused = true;
		// Leaving the screen stops playback and puts the play icon back.
		if(musicPlayer!=null) {
			musicPlayer.stop();
			icon_voice.setBackgroundResource(R.drawable.icon_personal_playdefault);
		}
	}


	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
        // Cancels pending OkHttp calls tagged with this activity, then unregisters the receiver
        // that the first refreshData registered.
        OkHttpUtils.getInstance().cancelTag(this);
		unregisterReceiver(refreshReceiver);
	}



	private void showDeletePhotoDialog(final long photoId, final int position) {

		// Window settings come after show(), then setContentView puts dialog_delete_pic in place
		// of the default content. The views below are looked up in that layout.
		final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(new ContextThemeWrapper(this,R.style.mycustom_dialog)).create();
		dialog.show();
		dialog.setCancelable(true);
		Window window = dialog.getWindow();
		// 设置窗口里的内容,不包括边框
		View view = window.getDecorView();
		view.setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setGravity(Gravity.CENTER);
		window.setAttributes(lp);

		window.setContentView(R.layout.dialog_delete_pic);
		TextView tv_cancle_delete =  (TextView) window.findViewById(R.id.tv_cancle_delete);

		tv_cancle_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		TextView tv_delelte_pic =  (TextView) window.findViewById(R.id.tv_delelte_pic);
		tv_delelte_pic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(photoAdapter==null || photoAdapter.getData()==null){
					return;
				}
				// The delete is sent by photo id, and the adapter is redrawn at once from its
				// current data.
				new UserPhotoRequest(PersonInfoActivity.this).deletePhoto(photoId);
				photoAdapter.notifyDataSetChanged();
				dialog.dismiss();
			}
		});
	}

	private void showEditSignDialog() {
		final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(new ContextThemeWrapper(this,R.style.mycustom_dialog)).create();
		// The EditText passed to setView is not the one that is read. After show(),
		// window.setContentView loads dialog_sign_change, and the text comes from its
		// edit_user_set_sign, prefilled with the current signature.
		EditText et = new EditText(getApplicationContext());
		dialog.setView(et);
		dialog.show();
		Window window = dialog.getWindow();
		// 设置窗口里的内容,不包括边框
		View view = window.getDecorView();
		view.setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setGravity(Gravity.CENTER);
		window.setAttributes(lp);

		window.setContentView(R.layout.dialog_sign_change);

		final EditText edit_user_set_sign =  (EditText) window.findViewById(R.id.edit_user_set_sign);
		edit_user_set_sign.setText(user.getSign());

		TextView tv_user_ok_sign =  (TextView) window.findViewById(R.id.tv_user_ok_sign);
		tv_user_ok_sign.setOnClickListener(new View.OnClickListener() {// 发送编辑信息的接口
			@Override
			public void onClick(View v) {
				String editStr = edit_user_set_sign.getText().toString();
				// A blank entry sends nothing and keeps the dialog open. Otherwise the new
				// signature is sent and the dialog closes.
				if (StringUtil.isBlank(editStr)){
					return;
				}else{
					new EditSignRequest(PersonInfoActivity.this).editSign(editStr);//利用p层向服务端发送编辑信息
					dialog.dismiss();
				}
			}
		});
	}


	private void bindDefender(GuardModel guard) {
		if (guard != null) {
			// Checks rank 1 again and needs a user model. Without one it falls back to an empty
			// URL with icon_love_bg.
			if (guard.getUserModel() != null && guard.getRank() == 1) {
				GlideImageUtil.setPhotoFast(this, new GlideCircleTransform(this), guard.getUserModel().getFace(), image_user_defender, R.drawable.icon_love_bg);
			} else {
				GlideImageUtil.setPhotoFast(this, new GlideCircleTransform(this), "", image_user_defender, R.drawable.icon_love_bg);
			}
		}
	}
}
