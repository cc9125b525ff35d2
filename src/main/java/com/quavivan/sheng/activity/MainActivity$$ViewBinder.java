/*
 * Connects MainActivity's drawer layout, left drawer and tab container fields to their views by
 * resource id, and sets those three fields back to null on unbind.
 */
package com.quavivan.sheng.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quavivan.sheng.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the error raised when a required view is absent;
    // castView then converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer_layout'");
    target.drawer_layout = finder.castView(view, R.id.drawer_layout, "field 'drawer_layout'");
    view = finder.findRequiredView(source, R.id.left_drawer, "field 'left_drawer'");
    target.left_drawer = finder.castView(view, R.id.left_drawer, "field 'left_drawer'");
    view = finder.findRequiredView(source, R.id.tabhome_fragment, "field 'tabhome_fragment'");
    target.tabhome_fragment = finder.castView(view, R.id.tabhome_fragment, "field 'tabhome_fragment'");
  }

  @Override
  public void unbind(T target) {
    // This clears the bound fields so the activity keeps no view references.
    target.drawer_layout = null;
    target.left_drawer = null;
    target.tabhome_fragment = null;
  }
}
