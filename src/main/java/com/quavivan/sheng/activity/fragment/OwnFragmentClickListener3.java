/*
 * Relays clicks to OwnFragment.OnClick after the DebouncingOnClickListener base has filtered rapid
 * repeats; the binder and fragment are fixed at construction.
 */
package com.quavivan.sheng.activity.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OwnFragmentClickListener3 extends DebouncingOnClickListener {
  final OwnFragment$$ViewBinder binder;
  final OwnFragment fragment;

  OwnFragmentClickListener3(OwnFragment$$ViewBinder binder, OwnFragment target) {
    this.binder = binder;
    fragment = target;
  }

  @Override public void doClick(View p0) {
    fragment.OnClick(p0);
  }
}
