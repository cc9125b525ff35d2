/*
 * Passes clicks on to the stored OwnFragment's OnClick with the clicked view, once the ButterKnife
 * debouncing base class has let them through.
 */
package com.quavivan.sheng.activity.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OwnFragmentClickListener6 extends DebouncingOnClickListener {
  final OwnFragment$$ViewBinder binder;
  final OwnFragment fragment;

  OwnFragmentClickListener6(OwnFragment$$ViewBinder binder, OwnFragment target) {
    this.binder = binder;
    fragment = target;
  }

  @Override public void doClick(View p0) {
    fragment.OnClick(p0);
  }
}
