/*
 * Built on the same ButterKnife debounce base, it routes each accepted view to the home fragment
 * captured at construction.
 */
package com.quavivan.sheng.activity.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler for TabHomeFragment that passes each accepted view to TabHomeFragment.OnClick.
 */
class TitleClickListener2 extends DebouncingOnClickListener {
  final TabHomeFragment fragment;

  TitleClickListener2(TabHomeFragment$$ViewBinder binder, TabHomeFragment target) {
    fragment = target;
  }

  @Override public void doClick(View p0) {
    fragment.OnClick(p0);
  }
}
