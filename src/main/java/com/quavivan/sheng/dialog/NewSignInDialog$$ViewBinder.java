/*
 * Binds the views of the sign-in dialog for the Butter Knife library. NewSignInDialog.builder
 * calls ButterKnife.bind, and that call reaches this class. bind looks up each view by resource id
 * in the inflated layout, casts it to the type of the field and assigns it to the dialog. It also
 * hooks the get button up to the dialog's onClick. unbind clears the same fields again. The fields
 * in NewSignInDialog must not be private, because they are assigned directly here.
 */
package com.quavivan.sheng.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavivan.sheng.R;

public class NewSignInDialog$$ViewBinder<T extends NewSignInDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error if the id is absent, and the quoted text names the
    // field in that message.
    view = finder.findRequiredView(source, R.id.ll_signin_bg, "field 'signinLl'");
    // castView converts the found view to the declared type of signinLl, here LinearLayout.
    target.signinLl = finder.castView(view, R.id.ll_signin_bg, "field 'signinLl'");
    view = finder.findRequiredView(source, R.id.tv_reward, "field 'mTvReward'");
    target.mTvReward = finder.castView(view, R.id.tv_reward, "field 'mTvReward'");
    view = finder.findRequiredView(source, R.id.rl_day_1, "field 'rl_day_1'");
    target.rl_day_1 = finder.castView(view, R.id.rl_day_1, "field 'rl_day_1'");
    view = finder.findRequiredView(source, R.id.rl_day_2, "field 'rl_day_2'");
    target.rl_day_2 = finder.castView(view, R.id.rl_day_2, "field 'rl_day_2'");
    view = finder.findRequiredView(source, R.id.rl_day_3, "field 'rl_day_3'");
    target.rl_day_3 = finder.castView(view, R.id.rl_day_3, "field 'rl_day_3'");
    view = finder.findRequiredView(source, R.id.rl_day_4, "field 'rl_day_4'");
    target.rl_day_4 = finder.castView(view, R.id.rl_day_4, "field 'rl_day_4'");
    view = finder.findRequiredView(source, R.id.rl_day_5, "field 'rl_day_5'");
    target.rl_day_5 = finder.castView(view, R.id.rl_day_5, "field 'rl_day_5'");
    view = finder.findRequiredView(source, R.id.rl_day_6, "field 'rl_day_6'");
    target.rl_day_6 = finder.castView(view, R.id.rl_day_6, "field 'rl_day_6'");
    view = finder.findRequiredView(source, R.id.rl_day_7, "field 'rl_day_7'");
    target.rl_day_7 = finder.castView(view, R.id.rl_day_7, "field 'rl_day_7'");
    // The iv_day ids are bound to TextView fields named mTvDay, which setDayPoint resizes or
    // hides.
    view = finder.findRequiredView(source, R.id.iv_day_1, "field 'mTvDay1'");
    target.mTvDay1 = finder.castView(view, R.id.iv_day_1, "field 'mTvDay1'");
    view = finder.findRequiredView(source, R.id.iv_day_2, "field 'mTvDay2'");
    target.mTvDay2 = finder.castView(view, R.id.iv_day_2, "field 'mTvDay2'");
    view = finder.findRequiredView(source, R.id.iv_day_3, "field 'mTvDay3'");
    target.mTvDay3 = finder.castView(view, R.id.iv_day_3, "field 'mTvDay3'");
    view = finder.findRequiredView(source, R.id.iv_day_4, "field 'mTvDay4'");
    target.mTvDay4 = finder.castView(view, R.id.iv_day_4, "field 'mTvDay4'");
    view = finder.findRequiredView(source, R.id.iv_day_5, "field 'mTvDay5'");
    target.mTvDay5 = finder.castView(view, R.id.iv_day_5, "field 'mTvDay5'");
    view = finder.findRequiredView(source, R.id.iv_day_6, "field 'mTvDay6'");
    target.mTvDay6 = finder.castView(view, R.id.iv_day_6, "field 'mTvDay6'");
    view = finder.findRequiredView(source, R.id.iv_day_7, "field 'mTvDay7'");
    target.mTvDay7 = finder.castView(view, R.id.iv_day_7, "field 'mTvDay7'");
    view = finder.findRequiredView(source, R.id.layout_bg, "field 'mLayoutBg'");
    target.mLayoutBg = finder.castView(view, R.id.layout_bg, "field 'mLayoutBg'");
    view = finder.findRequiredView(source, R.id.tv_vip_desc, "field 'vipDesc'");
    target.vipDesc = finder.castView(view, R.id.tv_vip_desc, "field 'vipDesc'");
    // The get button is not stored in a field; only its click listener is attached.
    view = finder.findRequiredView(source, R.id.btn_get, "method 'onClick'");
    // Butter Knife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so a quick double tap sends one reward request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  /**
   * Nulls the 18 fields assigned in bind. The click listener on the get button stays attached to
   * the view.
   */
  @Override
  public void unbind(T target) {
    target.signinLl = null;
    target.mTvReward = null;
    target.rl_day_1 = null;
    target.rl_day_2 = null;
    target.rl_day_3 = null;
    target.rl_day_4 = null;
    target.rl_day_5 = null;
    target.rl_day_6 = null;
    target.rl_day_7 = null;
    target.mTvDay1 = null;
    target.mTvDay2 = null;
    target.mTvDay3 = null;
    target.mTvDay4 = null;
    target.mTvDay5 = null;
    target.mTvDay6 = null;
    target.mTvDay7 = null;
    target.mLayoutBg = null;
    target.vipDesc = null;
  }
}
