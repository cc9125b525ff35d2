/*
 * Connects TabSquareFragment to its layout: bind finds each required view by id, stores six of
 * them in fragment fields and attaches listeners, while unbind nulls those six fields. The
 * open-room text, the avatar, the search button and both tabs send debounced clicks to the
 * fragment's OnClick, and the pager reports selected pages to onPageSelected. The search and tab
 * views get listeners only and are not kept in fields.
 */
package com.quavivan.sheng.activity.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavivan.sheng.R;

public class TabSquareFragment$$ViewBinder<T extends TabSquareFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_openroom, "field 'text_openroom' and method 'OnClick'");
    target.text_openroom = finder.castView(view, R.id.text_openroom, "field 'text_openroom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.room_head_image, "field 'room_head_image' and method 'OnClick'");
    target.room_head_image = finder.castView(view, R.id.room_head_image, "field 'room_head_image'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // text_1 and text_2 are the tab labels that the fragment recolours when the page changes.
    view = finder.findRequiredView(source, R.id.text_1, "field 'text_1'");
    target.text_1 = finder.castView(view, R.id.text_1, "field 'text_1'");
    view = finder.findRequiredView(source, R.id.text_2, "field 'text_2'");
    target.text_2 = finder.castView(view, R.id.text_2, "field 'text_2'");
    view = finder.findRequiredView(source, R.id.viewpager_square, "field 'viewpager' and method 'onPageSelected'");
    target.viewpager = finder.castView(view, R.id.viewpager_square, "field 'viewpager'");
    ((ViewPager) view).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int arg0, float arg1, int arg2) {
      }

      @Override public void onPageScrollStateChanged(int arg0) {
      }

      @Override public void onPageSelected(int p0) {
        target.onPageSelected(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icon_head_linestatus, "field 'icon_head_linestatus'");
    target.icon_head_linestatus = finder.castView(view, R.id.icon_head_linestatus, "field 'icon_head_linestatus'");
    // btn_search, tab_1 and tab_2 are needed only for their listeners, so the found view is
    // neither cast nor stored.
    view = finder.findRequiredView(source, R.id.btn_search, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_1, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_2, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Listeners set in bind stay on their views; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.text_openroom = null;
    target.room_head_image = null;
    target.text_1 = null;
    target.text_2 = null;
    target.viewpager = null;
    target.icon_head_linestatus = null;
  }
}
