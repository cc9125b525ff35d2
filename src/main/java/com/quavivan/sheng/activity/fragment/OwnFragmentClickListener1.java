/*
 * A debounced click listener tied to an OwnFragment; each click the ButterKnife base class lets
 * through reaches doClick, which passes the view to OnClick.
 */
package com.quavivan.sheng.activity.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OwnFragmentClickListener1 extends DebouncingOnClickListener {
  final OwnFragment$$ViewBinder binder;
  final OwnFragment fragment;

  OwnFragmentClickListener1(OwnFragment$$ViewBinder binder, OwnFragment target) {
    this.binder = binder;
    fragment = target;
  }

  @Override public void doClick(View p0) {
    fragment.OnClick(p0);
  }
}
