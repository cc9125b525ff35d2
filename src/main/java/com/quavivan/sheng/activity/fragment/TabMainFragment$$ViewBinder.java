package com.quavivan.sheng.activity.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.quavivan.sheng.R;

/**
 * Same pattern as the home binder: three required views and no click listeners.
 */
public class TabMainFragment$$ViewBinder<T extends com.quavivan.sheng.activity.fragment.TabMainFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.text_list_none, "field 'text_list_none'");
        target.text_list_none = (TextView) finder.castView(view, R.id.text_list_none, "field 'text_list_none'");
        view = (View) finder.findRequiredView(source, R.id.recyclerview_refresh, "field 'recyclerview_refresh'");
        target.recyclerview_refresh = (BGARefreshLayout) finder.castView(view, R.id.recyclerview_refresh, "field 'recyclerview_refresh'");
        view = (View) finder.findRequiredView(source, R.id.recyclerview_list, "field 'recyclerview_list'");
        target.recyclerview_list = (RecyclerView) finder.castView(view, R.id.recyclerview_list, "field 'recyclerview_list'");
    }

    /**
     * Nulls the three view fields; fragment code that runs after this must not touch them.
     */
    @Override
    public void unbind(T target) {
        target.text_list_none = null;
        target.recyclerview_refresh = null;
        target.recyclerview_list = null;
    }
}
