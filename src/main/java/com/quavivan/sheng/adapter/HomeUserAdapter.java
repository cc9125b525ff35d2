/*
 * Binds UserModel rows of a home user list in a RecyclerView. It picks one of two row layouts and
 * two binding branches from the signed-in user's sex, 1 versus any other value. fillData hands
 * each row to bindUser, which fills nick, voice clip, event text, the chat, call or in-call
 * button, and the avatar. The rest of the row is either VIP, newcomer, sex and age, level and coin
 * details, or score, price row and up to three tag chips. Each row's model is stored as the tag of
 * its chat and call icons, where ChatClickListener and CallClickListener read it back. The voice
 * area forwards to the listener given to setListener, and the shared freeSwitch field decides
 * whether prices and coin amounts show.
 */
package com.quavivan.sheng.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quavivan.sheng.R;
import com.quavivan.sheng.UserManager;
import com.quavivan.sheng.activity.BaseActivity;
import com.quavivan.sheng.model.UserModel;
import com.quavivan.sheng.util.CornersUtil;
import com.quavivan.sheng.util.MCUtil;
import com.quavivan.sheng.util.PropertiesUtil;
import com.quavivan.sheng.util.StringUtil;
import com.quavivan.sheng.util.glide.GlideCircleTransform;
import com.quavivan.sheng.util.glide.GlideImageUtil;

import java.text.MessageFormat;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

public class HomeUserAdapter extends BGARecyclerViewAdapter<UserModel> {


    /**
     * The Glide context and the activity the chat and call listeners launch from; they reach it
     * through this package-private field.
     */
    BaseActivity activity;
    /**
     * Receives voice-area taps forwarded by VoicePlayClickListener and stays null until
     * setListener is called.
     */
    OnVoicePlayListener listener;
    private int[] tagIcons = {R.drawable.tag_lv_1_10, R.drawable.tag_lv_11_20, R.drawable.tag_lv_21_30, R.drawable.tag_lv_31_40, R.drawable.tag_lv_41_50};
    /**
     * A value of 1 hides the coin amount, the price row and the per-minute price, and any other
     * value shows them. It starts at 1 and is overwritten from the stored CHAT_FREESWITCH setting
     * (default 1) each time a row binds in the branch for a signed-in sex other than 1.
     */
    private int freeSwitch = 1;

    public HomeUserAdapter(RecyclerView recyclerView, BaseActivity activity) {
        // The layout is fixed at construction from the signed-in user's sex: 1 selects
        // item_home_tuijian and anything else selects item_home_zuixin. bindUser re-reads the same
        // value for each row to choose which views it fills.
        super(recyclerView, UserManager.getUser().getSex() == 1 ? R.layout.item_home_tuijian : R.layout.item_home_zuixin);
        this.activity = activity;
    }

    public void setListener(OnVoicePlayListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Every row goes through bindUser with the holder, position and model the base adapter
     * supplies.
     */
    @Override
    protected void fillData(BGAViewHolderHelper viewHolderHelper, int position, UserModel model) {
        bindUser(viewHolderHelper, position, model);
    }


    /**
     * Fills one row, and a null model leaves the row's views as they were. Each view whose
     * visibility this method changes gets it set on both sides of its test, so a recycled row does
     * not keep a previous user's state.
     */
    protected void bindUser(BGAViewHolderHelper viewHolderHelper, final int position, final UserModel userModel) {
        //昵称
        if (userModel != null) {
            viewHolderHelper.getTextView(R.id.tv_tab_tuijian_name).setText(userModel.getNick());
            //语音播放
            RelativeLayout rl_home_voice = viewHolderHelper.getView(R.id.rl_voice_play);
            ImageView iv_voice_bg = viewHolderHelper.getImageView(R.id.img_sound);
            ImageView iv_voice_start = viewHolderHelper.getImageView(R.id.icon_play);
            TextView tv_voice_time = viewHolderHelper.getTextView(R.id.tv_sound_duration);
            // The voice area shows only for a non-blank sound record. The duration is in
            // milliseconds and shown as whole seconds by integer division, so 15800 is shown as 15
            // followed by the seconds mark.
            if (userModel != null && StringUtil.isNotBlank(userModel.getSoundRecord())) {
                rl_home_voice.setVisibility(View.VISIBLE);
                tv_voice_time.setText(MessageFormat.format("{0}″", userModel.getSoundRecordTime() / 1000));
            } else {
                rl_home_voice.setVisibility(View.GONE);//语音播放
            }
            // The listener is attached even while the area is hidden. It captures this row's
            // icons, duration text and position at bind time and passes them to the adapter's
            // listener field on click.
            rl_home_voice.setOnClickListener(new VoicePlayClickListener(this, iv_voice_start, iv_voice_bg, tv_voice_time, position));
            //动态
            TextView tv_home_desc = viewHolderHelper.getTextView(R.id.tv_my_desc);
            // A null event description shows a fixed placeholder text, while an empty string is
            // shown as it is.
            if (userModel.getEventDesc() != null) {
                tv_home_desc.setText(userModel.getEventDesc());
            } else {
                tv_home_desc.setText("暂无动态");
            }
            //拨打
            RelativeLayout rl_home_chat = viewHolderHelper.getView(R.id.rl_home_chat);
            RelativeLayout rl_home_call = viewHolderHelper.getView(R.id.rl_home_call);
            RelativeLayout rl_home_hascall = viewHolderHelper.getView(R.id.rl_home_hascall);
            ImageView iv_chat = viewHolderHelper.getImageView(R.id.img_home_chat);
            ImageView iv_call = viewHolderHelper.getImageView(R.id.img_home_call);
            // For a signed-in sex other than 1, the chat and call icons switch to the men_
            // selector drawables; otherwise the icons are left unchanged.
            if (UserManager.getUser().getSex() != 1) {
                iv_chat.setImageResource(R.drawable.men_homechat_selector);
                iv_call.setImageResource(R.drawable.men_homecall_selector);
            }
            // Exactly one of the three button areas is shown. A signed-in sex other than 1 gets
            // chat. Otherwise mode 0 gets chat, a chatting value of 1 gets the in-call view, and
            // anything else gets call; for example, mode 2 with chatting 0 shows rl_home_call.
            if (UserManager.getUser() != null && UserManager.getUser().getSex() != 1) {
                rl_home_chat.setVisibility(View.VISIBLE);
                rl_home_call.setVisibility(View.GONE);
                rl_home_hascall.setVisibility(View.GONE);
            } else {
                //状态模式
                if (userModel.getMode() == 0) {
                    rl_home_chat.setVisibility(View.VISIBLE);
                    rl_home_call.setVisibility(View.GONE);
                    rl_home_hascall.setVisibility(View.GONE);
                } else {
                    if (userModel.getChatting() == 1) {
                        //通话中
                        rl_home_chat.setVisibility(View.GONE);
                        rl_home_call.setVisibility(View.GONE);
                        rl_home_hascall.setVisibility(View.VISIBLE);
                    } else {
                        //空闲模式
                        rl_home_chat.setVisibility(View.GONE);
                        rl_home_call.setVisibility(View.VISIBLE);
                        rl_home_hascall.setVisibility(View.GONE);
                    }
                }
            }
            //头像
            ImageView iv_home_head = viewHolderHelper.getImageView(R.id.roundimg_headview);
            // This branch shows a circle-cropped avatar with VIP badge, newcomer label, sex and
            // age, level and coin amount. The else branch shows a center-cropped avatar, score,
            // price row and tag chips instead.
            if (UserManager.getUser().getSex() != 1) {
                GlideImageUtil.setPhotoFast(activity, GlideCircleTransform.getInstance(activity), userModel.getFace(), iv_home_head, R.drawable.ic_gf_default_photo, 70, 70);
                //VIP
                ImageView img_vip = viewHolderHelper.getImageView(R.id.img_home_vip_icon);
                // A vip value of 1 shows the badge and loads its icon from the VIP model, and any
                // other value hides it.
                if (userModel.getVipModel().getVip() == 1) {
                    img_vip.setVisibility(View.VISIBLE);
                    Glide.with(activity).load(userModel.getVipModel().getIcon()).into(img_vip);
                } else {
                    img_vip.setVisibility(View.GONE);
                }
                //新人
                TextView tv_isnew = viewHolderHelper.getTextView(R.id.tv_isnew);
                if (userModel.getNewFlag() == 1) {
                    tv_isnew.setVisibility(View.VISIBLE);
                } else {
                    tv_isnew.setVisibility(View.GONE);
                }
                //性别、年龄
                LinearLayout layout_sex = viewHolderHelper.getView(R.id.layout_sex);
                MCUtil.setUserSexAndAge(layout_sex, userModel.getBirth(), userModel.getSex());
                //等级
                TextView tv_level_item = viewHolderHelper.getTextView(R.id.tv_level);
                // Grade 12, for example, reads as LV 12.
                tv_level_item.setText("LV " + userModel.getGrade());
                LinearLayout ll_line_man = viewHolderHelper.getView(R.id.ll_line_man);//隐藏可用金币
                // Re-read on every bind of this branch, so a changed setting applies at the next
                // rebind. The value also stays in the field, where the other branch and the price
                // text at the end of this method read it.
                freeSwitch = PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.CHAT_FREESWITCH, 1);
                if (freeSwitch == 1) {
                    ll_line_man.setVisibility(View.GONE);
                } else {
                    ll_line_man.setVisibility(View.VISIBLE);
                    //金币
                    TextView tv_exp = viewHolderHelper.getTextView(R.id.tv_exp);
                    // Appending an empty string turns the wealth value into text before it reaches
                    // setText.
                    tv_exp.setText(userModel.getWealth() + "");
                }
            } else {
                //头像
                Glide.with(activity).load(userModel.getFace()).centerCrop().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESULT).into(iv_home_head);
                //用户相关
                TextView tv_user_score = viewHolderHelper.getTextView(R.id.tv_user_score);
                LinearLayout rl_call_price = viewHolderHelper.getView(R.id.rl_call_price);
                //每分钟的接通价格
                if (freeSwitch == 1) {
                    rl_call_price.setVisibility(View.GONE);
                } else {
                    rl_call_price.setVisibility(View.VISIBLE);
                }
                // The score is text: exactly "10.0" is shortened to "10", any other string is
                // shown as it is, and a null score shows "7.0".
                if (userModel.getScore() != null) {
                    if (userModel.getScore().equals("10.0")) {
                        tv_user_score.setText("10");
                    } else {
                        tv_user_score.setText(userModel.getScore());
                    }
                } else {
                    tv_user_score.setText("7.0");
                }
                //标签
                TextView tv_label_1 = viewHolderHelper.getTextView(R.id.tv_label_1);
                TextView tv_label_2 = viewHolderHelper.getTextView(R.id.tv_label_2);
                TextView tv_label_3 = viewHolderHelper.getTextView(R.id.tv_label_3);
                // With no tags, all three chips are made INVISIBLE, which keeps their space. One
                // or two tags fill the first chips and hide the rest, and three or more fill all
                // three and ignore any past the third. Each chip's colours come from the tag's hex
                // strings with "#" prefixed, so "FF6A00" becomes #FF6A00, and are passed to
                // CornersUtil.setHomeCorners. Color.parseColor throws IllegalArgumentException on
                // a malformed value.
                if (userModel.getAppraisalTags() != null && userModel.getAppraisalTags().size() > 0) {
                    if (userModel.getAppraisalTags().size() == 1) {
                        tv_label_1.setVisibility(View.VISIBLE);
                        tv_label_2.setVisibility(View.INVISIBLE);
                        tv_label_3.setVisibility(View.INVISIBLE);
                        tv_label_1.setText(userModel.getAppraisalTags().get(0).getTagName());
                        tv_label_1.setBackgroundDrawable(CornersUtil.setHomeCorners((Color.parseColor("#" + userModel.getAppraisalTags().get(0).getFontColor()))
                                , (Color.parseColor("#" + userModel.getAppraisalTags().get(0).getBackGroundColor()))));
                    } else if (userModel.getAppraisalTags().size() == 2) {
                        tv_label_1.setVisibility(View.VISIBLE);
                        tv_label_2.setVisibility(View.VISIBLE);
                        tv_label_3.setVisibility(View.INVISIBLE);
                        tv_label_1.setText(userModel.getAppraisalTags().get(0).getTagName());
                        tv_label_1.setBackgroundDrawable(CornersUtil.setHomeCorners((Color.parseColor("#" + userModel.getAppraisalTags().get(0).getFontColor()))
                                , (Color.parseColor("#" + userModel.getAppraisalTags().get(0).getBackGroundColor()))));
                        tv_label_2.setText(userModel.getAppraisalTags().get(1).getTagName());
                        tv_label_2.setBackgroundDrawable(CornersUtil.setHomeCorners((Color.parseColor("#" + userModel.getAppraisalTags().get(1).getFontColor()))
                                , (Color.parseColor("#" + userModel.getAppraisalTags().get(1).getBackGroundColor()))));
                    } else {
                        tv_label_1.setVisibility(View.VISIBLE);
                        tv_label_2.setVisibility(View.VISIBLE);
                        tv_label_3.setVisibility(View.VISIBLE);
                        tv_label_1.setText(userModel.getAppraisalTags().get(0).getTagName());
                        tv_label_1.setBackgroundDrawable(CornersUtil.setHomeCorners((Color.parseColor("#" + userModel.getAppraisalTags().get(0).getFontColor()))
                                , (Color.parseColor("#" + userModel.getAppraisalTags().get(0).getBackGroundColor()))));
                        tv_label_2.setText(userModel.getAppraisalTags().get(1).getTagName());
                        tv_label_2.setBackgroundDrawable(CornersUtil.setHomeCorners((Color.parseColor("#" + userModel.getAppraisalTags().get(1).getFontColor()))
                                , (Color.parseColor("#" + userModel.getAppraisalTags().get(1).getBackGroundColor()))));
                        tv_label_3.setText(userModel.getAppraisalTags().get(2).getTagName());
                        tv_label_3.setBackgroundDrawable(CornersUtil.setHomeCorners((Color.parseColor("#" + userModel.getAppraisalTags().get(2).getFontColor()))
                                , (Color.parseColor("#" + userModel.getAppraisalTags().get(2).getBackGroundColor()))));
                    }
                } else {
                    tv_label_1.setVisibility(View.INVISIBLE);
                    tv_label_2.setVisibility(View.INVISIBLE);
                    tv_label_3.setVisibility(View.INVISIBLE);
                }
            }
            // The model travels as the view tag, so the click listeners read this row's
            // user at click time.
            ImageView img_home_chat = viewHolderHelper.getImageView(R.id.img_home_chat);
            img_home_chat.setTag(userModel);
            img_home_chat.setOnClickListener(new ChatClickListener(this));
            // 设置拨打点击事件
            viewHolderHelper.getImageView(R.id.img_home_call).setTag(userModel);
            // Same tag-and-listener pairing as the chat icon, read back by CallClickListener at
            // click time.
            viewHolderHelper.getImageView(R.id.img_home_call).setOnClickListener(new CallClickListener(this));
            //价格
            TextView tv_home_price = viewHolderHelper.getTextView(R.id.tv_home_price);
            // When freeSwitch is not 1 this shows the fee followed by the per-minute coin suffix.
            // Like the price row above, it depends on the last value the field holds.
            if (freeSwitch == 1) {
                tv_home_price.setVisibility(View.GONE);
            } else {
                tv_home_price.setVisibility(View.VISIBLE);
                tv_home_price.setText(userModel.getFee() + "金币/分钟");
            }
        }
    }

    /**
     * Implemented by the host to play a row's voice clip. It receives the play icon, the sound
     * image, the duration text and the adapter position captured when the row was bound.
     */
    public interface OnVoicePlayListener {
        public void onVoicePlay(ImageView playIcon, ImageView animIcon, TextView timeTv, int position);
    }
}
