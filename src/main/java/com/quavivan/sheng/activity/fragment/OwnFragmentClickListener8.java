/*
 * Sends the clicked view to OwnFragment.OnClick; rapid repeat clicks are filtered by the
 * DebouncingOnClickListener base before doClick is reached.
 */
package com.quavivan.sheng.activity.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OwnFragmentClickListener8 extends DebouncingOnClickListener {
  final OwnFragment$$ViewBinder binder;
  final OwnFragment fragment;

  OwnFragmentClickListener8(OwnFragment$$ViewBinder binder, OwnFragment target) {
    this.binder = binder;
    fragment = target;
  }

  @Override public void doClick(View p0) {
    fragment.OnClick(p0);
  }
}
