/*
 * Connects PersonInfoActivity's view fields and click handling to its inflated layout. bind looks
 * up each id in source through the Finder, casts the view to the field's type and stores it on
 * target. For seventeen ids it also attaches a debouncing listener that forwards the click to
 * target.onViewClick, which switches on the view id. unbind sets the forty-one stored fields back
 * to null. The activity calls ButterKnife.bind(this) right after setContentView, so the layout
 * must already be inflated; a missing or wrongly typed view makes bind throw before the activity
 * reads any field.
 */
package com.quavivan.sheng.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavivan.sheng.R;

/**
 * The type parameter lets the same binder fill a PersonInfoActivity or a subclass of it. The
 * target fields have no access modifier, so this class has to sit in the same package to assign
 * them.
 */
public class PersonInfoActivity$$ViewBinder<T extends PersonInfoActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Order matters only through the reused view variable: each listener goes on the view found
     * just before it, so a listener line must stay directly after its own lookup. target is final
     * because every listener class captures it.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // The third argument only feeds the exception text when the id is absent or the cast fails.
      // On a successful lookup it has no effect, so a wrong description string shows up only in
      // error messages.
      view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
      target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
      view = finder.findRequiredView(source, R.id.tv_id, "field 'tv_id'");
      target.tv_id = finder.castView(view, R.id.tv_id, "field 'tv_id'");
      view = finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'");
      target.ivImage = finder.castView(view, R.id.ivImage, "field 'ivImage'");
      view = finder.findRequiredView(source, R.id.layout_sex, "field 'layout_sex'");
      target.layout_sex = finder.castView(view, R.id.layout_sex, "field 'layout_sex'");
      // Field and id names differ here: the view with id image_user_info_head is stored in
      // iv_face. The description uses the field name so an error points at the Java field.
      view = finder.findRequiredView(source, R.id.image_user_info_head, "field 'iv_face'");
      target.iv_face = finder.castView(view, R.id.image_user_info_head, "field 'iv_face'");
      view = finder.findRequiredView(source, R.id.tv_follow, "field 'tv_follow'");
      target.tv_follow = finder.castView(view, R.id.tv_follow, "field 'tv_follow'");
      view = finder.findRequiredView(source, R.id.tv_coins, "field 'tv_coins'");
      target.tv_coins = finder.castView(view, R.id.tv_coins, "field 'tv_coins'");
      view = finder.findRequiredView(source, R.id.tv_gift, "field 'tv_gift'");
      target.tv_gift = finder.castView(view, R.id.tv_gift, "field 'tv_gift'");
      view = finder.findRequiredView(source, R.id.tv_sign, "field 'tv_sign'");
      target.tv_sign = finder.castView(view, R.id.tv_sign, "field 'tv_sign'");
      view = finder.findRequiredView(source, R.id.icon_editsign, "field 'icon_editsign'");
      target.icon_editsign = finder.castView(view, R.id.icon_editsign, "field 'icon_editsign'");
      // The description names both the field and the method because this id is stored and also
      // wired to onViewClick. The listener below goes on the same view object that castView has
      // just stored.
      view = finder.findRequiredView(source, R.id.rl_edit_sign, "field 'rl_edit_sign' and method 'onViewClick'");
      target.rl_edit_sign = finder.castView(view, R.id.rl_edit_sign, "field 'rl_edit_sign'");
      // DebouncingOnClickListener keeps one enabled flag shared by all its instances and
      // re-enables it on a later main-thread pass. A quick second tap on this or any other
      // debounced view is therefore dropped. doClick hands the clicked view on, and onViewClick
      // picks its branch from that view's id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_room_chat, "field 'btn_room_chat' and method 'onViewClick'");
      target.btn_room_chat = finder.castView(view, R.id.btn_room_chat, "field 'btn_room_chat'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
      // Another name mismatch: tv_my_level fills mylevelTv. A rename on either side must be
      // matched in the activity's @Bind and here.
      view = finder.findRequiredView(source, R.id.tv_my_level, "field 'mylevelTv'");
      target.mylevelTv = finder.castView(view, R.id.tv_my_level, "field 'mylevelTv'");
      view = finder.findRequiredView(source, R.id.img_person_vip_icon, "field 'img_person_vip_icon'");
      target.img_person_vip_icon = finder.castView(view, R.id.img_person_vip_icon, "field 'img_person_vip_icon'");
      view = finder.findRequiredView(source, R.id.layout_call, "field 'layout_call' and method 'onViewClick'");
      target.layout_call = finder.castView(view, R.id.layout_call, "field 'layout_call'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.layout_room, "field 'layout_room' and method 'onViewClick'");
      target.layout_room = finder.castView(view, R.id.layout_room, "field 'layout_room'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.room_counts, "field 'room_counts'");
      target.room_counts = finder.castView(view, R.id.room_counts, "field 'room_counts'");
      // delete_pic_desc fills deleteDesc. setupViews later sets its text, adding the long-press
      // hint only when the viewer is the owner.
      view = finder.findRequiredView(source, R.id.delete_pic_desc, "field 'deleteDesc'");
      target.deleteDesc = finder.castView(view, R.id.delete_pic_desc, "field 'deleteDesc'");
      view = finder.findRequiredView(source, R.id.text_room_id, "field 'text_room_id'");
      target.text_room_id = finder.castView(view, R.id.text_room_id, "field 'text_room_id'");
      view = finder.findRequiredView(source, R.id.text_topic, "field 'text_topic'");
      target.text_topic = finder.castView(view, R.id.text_topic, "field 'text_topic'");
      view = finder.findRequiredView(source, R.id.image_user_defender, "field 'image_user_defender' and method 'onViewClick'");
      target.image_user_defender = finder.castView(view, R.id.image_user_defender, "field 'image_user_defender'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.personal_photo, "field 'personal_photo'");
      target.personal_photo = finder.castView(view, R.id.personal_photo, "field 'personal_photo'");
      view = finder.findRequiredView(source, R.id.photo_none_text, "field 'photo_none_text' and method 'onViewClick'");
      target.photo_none_text = finder.castView(view, R.id.photo_none_text, "field 'photo_none_text'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.photo_recyclerView, "field 'photo_recyclerView'");
      target.photo_recyclerView = finder.castView(view, R.id.photo_recyclerView, "field 'photo_recyclerView'");
      view = finder.findRequiredView(source, R.id.photo_loading_progress, "field 'photo_loading_progress'");
      target.photo_loading_progress = finder.castView(view, R.id.photo_loading_progress, "field 'photo_loading_progress'");
      view = finder.findRequiredView(source, R.id.gift_none_text, "field 'gift_none_text' and method 'onViewClick'");
      target.gift_none_text = finder.castView(view, R.id.gift_none_text, "field 'gift_none_text'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.gift_recyclerView, "field 'gift_recyclerView'");
      target.gift_recyclerView = finder.castView(view, R.id.gift_recyclerView, "field 'gift_recyclerView'");
      view = finder.findRequiredView(source, R.id.gift_loading_progress, "field 'gift_loading_progress'");
      target.gift_loading_progress = finder.castView(view, R.id.gift_loading_progress, "field 'gift_loading_progress'");
      view = finder.findRequiredView(source, R.id.layout_dynamic, "field 'layout_dynamic' and method 'onViewClick'");
      target.layout_dynamic = finder.castView(view, R.id.layout_dynamic, "field 'layout_dynamic'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
      // tv_none_dynamic fills tvNoneDynamic, which bindDynamics shows when there are no dynamics.
      view = finder.findRequiredView(source, R.id.tv_none_dynamic, "field 'tvNoneDynamic'");
      target.tvNoneDynamic = finder.castView(view, R.id.tv_none_dynamic, "field 'tvNoneDynamic'");
      // The four FrameLayouts get no listener here. setupViews wraps each one in a
      // DynamicItemHolder that looks up child views inside it.
      view = finder.findRequiredView(source, R.id.layout_dynamic_photo_text_1, "field 'layout_dynamic_photo_text_1'");
      target.layout_dynamic_photo_text_1 = finder.castView(view, R.id.layout_dynamic_photo_text_1, "field 'layout_dynamic_photo_text_1'");
      view = finder.findRequiredView(source, R.id.layout_dynamic_photo_text_2, "field 'layout_dynamic_photo_text_2'");
      target.layout_dynamic_photo_text_2 = finder.castView(view, R.id.layout_dynamic_photo_text_2, "field 'layout_dynamic_photo_text_2'");
      view = finder.findRequiredView(source, R.id.layout_dynamic_photo_text_3, "field 'layout_dynamic_photo_text_3'");
      target.layout_dynamic_photo_text_3 = finder.castView(view, R.id.layout_dynamic_photo_text_3, "field 'layout_dynamic_photo_text_3'");
      view = finder.findRequiredView(source, R.id.layout_dynamic_photo_text_4, "field 'layout_dynamic_photo_text_4'");
      target.layout_dynamic_photo_text_4 = finder.castView(view, R.id.layout_dynamic_photo_text_4, "field 'layout_dynamic_photo_text_4'");
      // have_follow and not_have_follow both go to onViewClick, which sends an unfollow for one id
      // and a follow for the other. bindUserInfo and updateFollowState keep at most one of the
      // pair visible.
      view = finder.findRequiredView(source, R.id.have_follow, "field 'have_follow' and method 'onViewClick'");
      target.have_follow = finder.castView(view, R.id.have_follow, "field 'have_follow'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.not_have_follow, "field 'not_have_follow' and method 'onViewClick'");
      target.not_have_follow = finder.castView(view, R.id.not_have_follow, "field 'not_have_follow'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
      // Clicks on the voice row toggle playback in onViewClick, and only while a player exists.
      view = finder.findRequiredView(source, R.id.layout_voice_introduce, "field 'layout_voice_introduce' and method 'onViewClick'");
      target.layout_voice_introduce = finder.castView(view, R.id.layout_voice_introduce, "field 'layout_voice_introduce'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.text_voice_long, "field 'text_voice_long'");
      target.text_voice_long = finder.castView(view, R.id.text_voice_long, "field 'text_voice_long'");
      view = finder.findRequiredView(source, R.id.icon_voice, "field 'icon_voice'");
      target.icon_voice = finder.castView(view, R.id.icon_voice, "field 'icon_voice'");
      view = finder.findRequiredView(source, R.id.layout_send_gift, "field 'layout_send_gift' and method 'onViewClick'");
      target.layout_send_gift = finder.castView(view, R.id.layout_send_gift, "field 'layout_send_gift'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.layout_coins, "field 'layout_coins' and method 'onViewClick'");
      target.layout_coins = finder.castView(view, R.id.layout_coins, "field 'layout_coins'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
      // From here on the ids are wired for clicks only. No field receives them, so the description
      // names just the method, and unbind has nothing of theirs to clear.
      view = finder.findRequiredView(source, R.id.layout_follow, "method 'onViewClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.layout_gift, "method 'onViewClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.layout_chat, "method 'onViewClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
      // For the owner setupViews swaps img_more's image for an edit icon. onViewClick opens the
      // edit screen for the owner and an action sheet for everyone else.
      view = finder.findRequiredView(source, R.id.img_more, "method 'onViewClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
    }

    /**
     * Nulls every field that bind filled, so the activity keeps no view references after
     * unbinding. The click listeners set in bind stay on the views, and the four click-only views
     * are not touched.
     */
    @Override public void unbind(T target) {
      target.title_name = null;
      target.tv_id = null;
      target.ivImage = null;
      target.layout_sex = null;
      target.iv_face = null;
      target.tv_follow = null;
      target.tv_coins = null;
      target.tv_gift = null;
      target.tv_sign = null;
      target.icon_editsign = null;
      target.rl_edit_sign = null;
      target.btn_room_chat = null;
      target.mylevelTv = null;
      target.img_person_vip_icon = null;
      target.layout_call = null;
      target.layout_room = null;
      target.room_counts = null;
      target.deleteDesc = null;
      target.text_room_id = null;
      target.text_topic = null;
      target.image_user_defender = null;
      target.personal_photo = null;
      target.photo_none_text = null;
      target.photo_recyclerView = null;
      target.photo_loading_progress = null;
      target.gift_none_text = null;
      target.gift_recyclerView = null;
      target.gift_loading_progress = null;
      target.layout_dynamic = null;
      target.tvNoneDynamic = null;
      target.layout_dynamic_photo_text_1 = null;
      target.layout_dynamic_photo_text_2 = null;
      target.layout_dynamic_photo_text_3 = null;
      target.layout_dynamic_photo_text_4 = null;
      target.have_follow = null;
      target.not_have_follow = null;
      target.layout_voice_introduce = null;
      target.text_voice_long = null;
      target.icon_voice = null;
      target.layout_send_gift = null;
      target.layout_coins = null;
    }
  }
