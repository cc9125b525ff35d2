/*
 * Binds TabDynamicFragment's seven view fields from a layout source through a ButterKnife finder,
 * attaches click listeners to three of them, and clears the fields again on unbind. bind must run
 * before the fragment uses its views. After unbind every field is null, which is why
 * setOnlineStatus checks its badge view for null.
 */
package com.quavivan.sheng.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavivan.sheng.R;

/**
 * 动态界面
 */
public class TabDynamicFragment$$ViewBinder<T extends TabDynamicFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Every view is required, so a missing id fails the bind. The three clickable views share the
     * local view variable, and their listeners hold the target.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView looks the id up in the source, and castView converts the result to the
        // field's type. The quoted description is only text for the failure message.
        view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'onclick'");
        target.more = finder.castView(view, R.id.more, "field 'more'");
        view.setOnClickListener(new TitleClickListener(this,target));
        // Views without a click handler are found and cast in one expression, so the shared view
        // variable is left untouched.
        target.titleTv = finder.castView(finder.findRequiredView(source, R.id.tv_tab_dynamic_title, "field 'titleTv'"), R.id.tv_tab_dynamic_title, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.layout_title_middle, "field 'layout_title_middle' and method 'onclick'");
        target.layout_title_middle = finder.castView(view, R.id.layout_title_middle, "field 'layout_title_middle'");
        view.setOnClickListener(new TitleClickListener(this,target));
        target.main_title_arrow = finder.castView(finder.findRequiredView(source, R.id.main_title_arrow, "field 'main_title_arrow'"), R.id.main_title_arrow, "field 'main_title_arrow'");
        target.viewpager_dynamic = finder.castView(finder.findRequiredView(source, R.id.viewpager_dynamic, "field 'viewpager_dynamic'"), R.id.viewpager_dynamic, "field 'viewpager_dynamic'");
        view = finder.findRequiredView(source, R.id.dynamic_head_image, "field 'dynamic_head_image' and method 'onclick'");
        target.dynamic_head_image = finder.castView(view, R.id.dynamic_head_image, "field 'dynamic_head_image'");
        view.setOnClickListener(new TitleClickListener(this,target));
        target.icon_dynamic_linestatus = finder.castView(finder.findRequiredView(source, R.id.icon_dynamic_linestatus, "field 'icon_dynamic_linestatus'"), R.id.icon_dynamic_linestatus, "field 'icon_dynamic_linestatus'");
    }

    /**
     * Nulls the same seven fields that bind filled. The click listeners set on the views are not
     * removed here.
     */
    @Override public void unbind(T target) {
        target.more = null;
        target.titleTv = null;
        target.layout_title_middle = null;
        target.main_title_arrow = null;
        target.viewpager_dynamic = null;
        target.dynamic_head_image = null;
        target.icon_dynamic_linestatus = null;
    }
}
