/*
 * Binds TabMainFragment's empty-state text, refresh layout and RecyclerView by id, failing through
 * findRequiredView if any of them is missing. unbind nulls the same three fields once the view is
 * torn down. No click listeners are attached here; TabMainFragment sets its own delegates in code.
 */
package com.quavivan.sheng.activity.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.quavivan.sheng.R;

public class TabMainFragment$$ViewBinder<T extends com.quavivan.sheng.activity.fragment.TabMainFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_list_none, "field 'text_list_none'");
        target.text_list_none = finder.castView(view, R.id.text_list_none, "field 'text_list_none'");
        view = finder.findRequiredView(source, R.id.recyclerview_refresh, "field 'recyclerview_refresh'");
        target.recyclerview_refresh = finder.castView(view, R.id.recyclerview_refresh, "field 'recyclerview_refresh'");
        view = finder.findRequiredView(source, R.id.recyclerview_list, "field 'recyclerview_list'");
        target.recyclerview_list = finder.castView(view, R.id.recyclerview_list, "field 'recyclerview_list'");
    }

    @Override
    public void unbind(T target) {
        target.text_list_none = null;
        target.recyclerview_refresh = null;
        target.recyclerview_list = null;
    }
}
