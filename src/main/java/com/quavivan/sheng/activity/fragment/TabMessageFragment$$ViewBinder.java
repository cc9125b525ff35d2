/*
 * Wires TabMessageFragment to its layout: bind looks up each required view by id, casts it into
 * the matching fragment field, and gives the head area a debounced listener that calls OnClick.
 * unbind nulls the same seven fields. findRequiredView fails when an id is absent, and the quoted
 * text names the field or method in that failure.
 */
package com.quavivan.sheng.activity.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavivan.sheng.R;

public class TabMessageFragment$$ViewBinder<T extends TabMessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.more, "field 'more'");
    target.more = finder.castView(view, R.id.more, "field 'more'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.recyclerview_list, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview_list, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.rl_message_head, "field 'rl_message_head' and method 'OnClick'");
    target.rl_message_head = finder.castView(view, R.id.rl_message_head, "field 'rl_message_head'");
    // Only the head layout gets a click listener, matching the single id in the fragment's
    // @OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.message_head_image, "field 'message_head_image'");
    target.message_head_image = finder.castView(view, R.id.message_head_image, "field 'message_head_image'");
    view = finder.findRequiredView(source, R.id.text_message_linestatus, "field 'text_message_linestatus'");
    target.text_message_linestatus = finder.castView(view, R.id.text_message_linestatus, "field 'text_message_linestatus'");
  }

  /**
   * Only the field references are cleared; the head listener stays attached to its view.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.more = null;
    target.title_name = null;
    target.recyclerview = null;
    target.rl_message_head = null;
    target.message_head_image = null;
    target.text_message_linestatus = null;
  }
}
