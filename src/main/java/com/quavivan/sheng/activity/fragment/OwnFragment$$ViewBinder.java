/*
 * Wires the views of an OwnFragment instance to its fields and click handling. bind looks up each
 * id in source through the Finder, casts it to the field's type and stores it on target. For
 * clickable ids it also installs a fresh OwnFragmentClickListener1 holding this binder and target,
 * and unbind later clears the same fields. The 18 ids given listeners here are exactly those in
 * OwnFragment.OnClick's @OnClick list, and every field assigned here has a matching @Bind there,
 * so adding a view means editing both places.
 */
package com.quavivan.sheng.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavivan.sheng.R;

/**
 * The bound T extends OwnFragment lets the same binder fill a subclass instance, since every
 * assignment goes through the declared OwnFragment fields.
 */
public class OwnFragment$$ViewBinder<T extends OwnFragment> implements ButterKnife.ViewBinder<T>{
    /**
     * Every lookup uses findRequiredView, so an id missing from the inflated layout stops binding
     * with an error carrying the description string. The calls run in sequence, so fields assigned
     * before a failing lookup stay set. OwnFragment's constructor reaches this through
     * ButterKnife.bind(this) right after inflating fragment_own, and its later setup calls rely on
     * these fields being filled.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup; only the assignment to a target field keeps a
        // reference to each view.
        View view;
        // The description names both the field and the OnClick method, so a failure message points
        // at both annotations that asked for this view.
        view = finder.findRequiredView(source, R.id.rl_female_status, "field 'rl_female_status' and method 'OnClick'");
        // castView casts to the field's declared type, so a layout view of another class fails
        // here with this field's description rather than later at use.
        target.rl_female_status = finder.castView(view, R.id.rl_female_status, "field 'rl_female_status'");
        // Each clickable view gets its own listener instance built with this binder and the
        // target, rather than one shared listener.
        view.setOnClickListener(new OwnFragmentClickListener1(this,target));
        view = finder.findRequiredView(source, R.id.text_onlinestatus, "field 'text_onlinestatus'");
        target.text_onlinestatus = finder.castView(view, R.id.text_onlinestatus, "field 'text_onlinestatus'");
        view = finder.findRequiredView(source, R.id.text_unread_num, "field 'text_unread_num'");
        target.text_unread_num = finder.castView(view, R.id.text_unread_num, "field 'text_unread_num'");
        view = finder.findRequiredView(source, R.id.rl_collectcharge, "field 'rl_collectcharge' and method 'OnClick'");
        target.rl_collectcharge = finder.castView(view, R.id.rl_collectcharge, "field 'rl_collectcharge'");
        view.setOnClickListener(new OwnFragmentClickListener1(this,target));
        view = finder.findRequiredView(source, R.id.text_collectcharge, "field 'text_collectcharge'");
        target.text_collectcharge = finder.castView(view, R.id.text_collectcharge, "field 'text_collectcharge'");
        view = finder.findRequiredView(source, R.id.image_user_head, "field 'image_user_head'");
        target.image_user_head = finder.castView(view, R.id.image_user_head, "field 'image_user_head'");
        view = finder.findRequiredView(source, R.id.text_nick, "field 'text_nick'");
        target.text_nick = finder.castView(view, R.id.text_nick, "field 'text_nick'");
        view = finder.findRequiredView(source, R.id.layout_sex, "field 'layout_sex'");
        target.layout_sex = finder.castView(view, R.id.layout_sex, "field 'layout_sex'");
        view = finder.findRequiredView(source, R.id.tv_level, "field 'tv_level'");
        target.tv_level = finder.castView(view, R.id.tv_level, "field 'tv_level'");
        view = finder.findRequiredView(source, R.id.text_headunauthorized, "field 'text_headunauthorized'");
        target.text_headunauthorized = finder.castView(view, R.id.text_headunauthorized, "field 'text_headunauthorized'");
        view = finder.findRequiredView(source, R.id.tv_post_pic_des, "field 'tv_post_pic_des'");
        target.tv_post_pic_des = finder.castView(view, R.id.tv_post_pic_des, "field 'tv_post_pic_des'");
        view = finder.findRequiredView(source, R.id.personal_tixian, "field 'personal_tixian'");
        target.personal_tixian = finder.castView(view, R.id.personal_tixian, "field 'personal_tixian'");
        view = finder.findRequiredView(source, R.id.text_personal_charge, "field 'text_personal_charge'");
        target.text_personal_charge = finder.castView(view, R.id.text_personal_charge, "field 'text_personal_charge'");
        view = finder.findRequiredView(source, R.id.layout_go_recorde, "field 'layout_go_recorde' and method 'OnClick'");
        target.layout_go_recorde = finder.castView(view, R.id.layout_go_recorde, "field 'layout_go_recorde'");
        view.setOnClickListener(new OwnFragmentClickListener1(this,target));
        view = finder.findRequiredView(source, R.id.layout_go_post_pic, "field 'layout_go_post_pic' and method 'OnClick'");
        target.layout_go_post_pic = finder.castView(view, R.id.layout_go_post_pic, "field 'layout_go_post_pic'");
        view.setOnClickListener(new OwnFragmentClickListener1(this,target));
        view = finder.findRequiredView(source, R.id.tv_task_notice, "field 'tv_task_notice'");
        target.tv_task_notice = finder.castView(view, R.id.tv_task_notice, "field 'tv_task_notice'");
        view = finder.findRequiredView(source, R.id.tv_vip_notice, "field 'tv_vip_notice'");
        target.tv_vip_notice = finder.castView(view, R.id.tv_vip_notice, "field 'tv_vip_notice'");
        // The field name differs from the id here: tv_discount_desc is stored in discountTv, and
        // the description uses the field name.
        view = finder.findRequiredView(source, R.id.tv_discount_desc, "field 'discountTv'");
        target.discountTv = finder.castView(view, R.id.tv_discount_desc, "field 'discountTv'");
        view = finder.findRequiredView(source, R.id.img_me_vip_icon, "field 'img_me_vip_icon'");
        target.img_me_vip_icon = finder.castView(view, R.id.img_me_vip_icon, "field 'img_me_vip_icon'");
        view = finder.findRequiredView(source, R.id.rl_call_price, "field 'rl_call_price'");
        target.rl_call_price = finder.castView(view, R.id.rl_call_price, "field 'rl_call_price'");
        view = finder.findRequiredView(source, R.id.text_call_price, "field 'text_call_price'");
        target.text_call_price = finder.castView(view, R.id.text_call_price, "field 'text_call_price'");
        view = finder.findRequiredView(source, R.id.layout_ad, "field 'layout_ad' and method 'OnClick'");
        // layout_ad, rl_ad1 and rl_ad2 are declared as plain View, so the found view is assigned
        // directly without castView.
        target.layout_ad = view;
        // layout_ad takes a listener as well as a field, so the whole advert block is clickable,
        // while rl_ad1 and rl_ad2 below only get fields.
        view.setOnClickListener(new OwnFragmentClickListener1(this,target));
        view = finder.findRequiredView(source, R.id.rl_ad1, "field 'rl_ad1'");
        target.rl_ad1 = view;
        view = finder.findRequiredView(source, R.id.rl_ad2, "field 'rl_ad2'");
        target.rl_ad2 = view;
        view = finder.findRequiredView(source, R.id.iv_icon1, "field 'iv_icon1'");
        target.iv_icon1 = finder.castView(view, R.id.iv_icon1, "field 'iv_icon1'");
        view = finder.findRequiredView(source, R.id.iv_icon2, "field 'iv_icon2'");
        target.iv_icon2 = finder.castView(view, R.id.iv_icon2, "field 'iv_icon2'");
        view = finder.findRequiredView(source, R.id.tv_name1, "field 'tv_name1'");
        target.tv_name1 = finder.castView(view, R.id.tv_name1, "field 'tv_name1'");
        view = finder.findRequiredView(source, R.id.tv_name2, "field 'tv_name2'");
        target.tv_name2 = finder.castView(view, R.id.tv_name2, "field 'tv_name2'");
        view = finder.findRequiredView(source, R.id.tv_desc1, "field 'tv_desc1'");
        target.tv_desc1 = finder.castView(view, R.id.tv_desc1, "field 'tv_desc1'");
        view = finder.findRequiredView(source, R.id.tv_desc2, "field 'tv_desc2'");
        target.tv_desc2 = finder.castView(view, R.id.tv_desc2, "field 'tv_desc2'");
        view = finder.findRequiredView(source, R.id.iv_head_own, "field 'iv_head_own'");
        target.iv_head_own = finder.castView(view, R.id.iv_head_own, "field 'iv_head_own'");
        view = finder.findRequiredView(source, R.id.rl_moments, "field 'rl_moments' and method 'OnClick'");
        target.rl_moments = finder.castView(view, R.id.rl_moments, "field 'rl_moments'");
        view.setOnClickListener(new OwnFragmentClickListener1(this,target));

        view = finder.findRequiredView(source, R.id.rl_room, "field 'rl_room' and method 'OnClick'");
        target.rl_room = finder.castView(view, R.id.rl_room, "field 'rl_room'");
        view.setOnClickListener(new OwnFragmentClickListener1(this,target));
        // Ids and field names diverge for the two money rows: rl_withdraw fills rl_layout_withdraw
        // and rl_recharge fills rl_layout_recharge.
        view = finder.findRequiredView(source, R.id.rl_withdraw, "field 'rl_layout_withdraw' and method 'OnClick'");
        target.rl_layout_withdraw = finder.castView(view, R.id.rl_withdraw, "field 'rl_layout_withdraw'");
        view.setOnClickListener(new OwnFragmentClickListener1(this,target));
        view = finder.findRequiredView(source, R.id.rl_recharge, "field 'rl_layout_recharge' and method 'OnClick'");
        target.rl_layout_recharge = finder.castView(view, R.id.rl_recharge, "field 'rl_layout_recharge'");
        view.setOnClickListener(new OwnFragmentClickListener1(this,target));
        view = finder.findRequiredView(source, R.id.rl_list, "field 'rl_list' and method 'OnClick'");
        target.rl_list = finder.castView(view, R.id.rl_list, "field 'rl_list'");
        view.setOnClickListener(new OwnFragmentClickListener1(this,target));
        // From here on the ids have no field, only a listener. The eight views are looked up
        // solely to attach click handling, and unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.rl_user_head, "method 'OnClick'");
        view.setOnClickListener(new OwnFragmentClickListener1(this,target));
        view = finder.findRequiredView(source, R.id.layout_task_center, "method 'OnClick'");
        view.setOnClickListener(new OwnFragmentClickListener1(this,target));
        view = finder.findRequiredView(source, R.id.layout_vip_center, "method 'OnClick'");
        view.setOnClickListener(new OwnFragmentClickListener1(this,target));
        view = finder.findRequiredView(source, R.id.text_feedback, "method 'OnClick'");
        view.setOnClickListener(new OwnFragmentClickListener1(this,target));
        view = finder.findRequiredView(source, R.id.text_setting, "method 'OnClick'");
        view.setOnClickListener(new OwnFragmentClickListener1(this,target));
        view = finder.findRequiredView(source, R.id.rl_recommend, "method 'OnClick'");
        view.setOnClickListener(new OwnFragmentClickListener1(this,target));
        view = finder.findRequiredView(source, R.id.rl_news, "method 'OnClick'");
        view.setOnClickListener(new OwnFragmentClickListener1(this,target));
        view = finder.findRequiredView(source, R.id.img_more, "method 'OnClick'");
        view.setOnClickListener(new OwnFragmentClickListener1(this,target));

    }

    /**
     * Clears, in bind's order, all 36 fields that bind assigned, so the target stops holding view
     * references. Listeners set in bind stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.rl_female_status = null;
        target.text_onlinestatus = null;
        target.text_unread_num = null;
        target.rl_collectcharge = null;
        target.text_collectcharge = null;
        target.image_user_head = null;
        target.text_nick = null;
        target.layout_sex = null;
        target.tv_level = null;
        target.text_headunauthorized = null;
        target.tv_post_pic_des = null;
        target.personal_tixian = null;
        target.text_personal_charge = null;
        target.layout_go_recorde = null;
        target.layout_go_post_pic = null;
        target.tv_task_notice = null;
        target.tv_vip_notice = null;
        target.discountTv = null;
        target.img_me_vip_icon = null;
        target.rl_call_price = null;
        target.text_call_price = null;
        target.layout_ad = null;
        target.rl_ad1 = null;
        target.rl_ad2 = null;
        target.iv_icon1 = null;
        target.iv_icon2 = null;
        target.tv_name1 = null;
        target.tv_name2 = null;
        target.tv_desc1 = null;
        target.tv_desc2 = null;
        target.iv_head_own = null;
        target.rl_moments = null;
        target.rl_room = null;
        target.rl_layout_withdraw = null;
        target.rl_layout_recharge = null;
        target.rl_list = null;
    }
}
