/*
 * Forwards debounced clicks to an OwnFragment: the base class drops rapid repeat clicks, and
 * doClick hands the remaining view to the fragment's OnClick.
 */
package com.quavivan.sheng.activity.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OwnFragmentClickListener4 extends DebouncingOnClickListener {
  final OwnFragment$$ViewBinder binder;
  final OwnFragment fragment;

  OwnFragmentClickListener4(OwnFragment$$ViewBinder binder, OwnFragment target) {
    this.binder = binder;
    fragment = target;
  }

  @Override public void doClick(View p0) {
    fragment.OnClick(p0);
  }
}
