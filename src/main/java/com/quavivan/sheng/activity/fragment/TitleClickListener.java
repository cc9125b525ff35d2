/*
 * ButterKnife's DebouncingOnClickListener ignores clicks that arrive before it re-enables itself
 * and calls doClick for the rest. The target fragment is fixed at construction.
 */
package com.quavivan.sheng.activity.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler for TabDynamicFragment that passes each accepted view to TabDynamicFragment.onclick.
 */
class TitleClickListener extends DebouncingOnClickListener {
  final TabDynamicFragment fragment;

  TitleClickListener(TabDynamicFragment$$ViewBinder binder, TabDynamicFragment target) {
    fragment = target;
  }

  @Override public void doClick(View p0) {
    fragment.onclick(p0);
  }
}
