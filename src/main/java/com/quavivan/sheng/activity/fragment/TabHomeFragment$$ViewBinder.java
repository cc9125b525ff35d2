/*
 * Wires TabHomeFragment's twelve view fields to the views found under the given source, and unbind
 * clears those fields again. bind looks up each id with findRequiredView and casts the view to the
 * field's declared type with castView. The four clickable views (title middle, more, head image,
 * random phone) also get a new TitleClickListener2 built from this binder and the target. These
 * four ids match the @OnClick list on TabHomeFragment.OnClick.
 */
package com.quavivan.sheng.activity.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.quavivan.sheng.R;

public class TabHomeFragment$$ViewBinder<T extends com.quavivan.sheng.activity.fragment.TabHomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception if the id is absent under source. The quoted
        // description names the field so the error points to it, and castView gets the same text
        // for a wrong-type failure.
        view = finder.findRequiredView(source, R.id.tv_tab_home_title, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.tv_tab_home_title, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.main_title_arrow, "field 'main_title_arrow'");
        target.main_title_arrow = finder.castView(view, R.id.main_title_arrow, "field 'main_title_arrow'");
        view = finder.findRequiredView(source, R.id.layout_title_middle, "field 'layout_title_middle' and method 'OnClick'");
        target.layout_title_middle = finder.castView(view, R.id.layout_title_middle, "field 'layout_title_middle'");
        // Each clickable view gets its own listener instance. The description passed to
        // findRequiredView also names the OnClick method that the view stands for.
        view.setOnClickListener(new TitleClickListener2(this, target));
        view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'OnClick'");
        target.more = finder.castView(view, R.id.more, "field 'more'");
        view.setOnClickListener(new TitleClickListener2(this, target));
        view = finder.findRequiredView(source, R.id.text_notice, "field 'text_notice'");
        target.text_notice = finder.castView(view, R.id.text_notice, "field 'text_notice'");
        view = finder.findRequiredView(source, R.id.tv_run, "field 'runTextView'");
        target.runTextView = finder.castView(view, R.id.tv_run, "field 'runTextView'");
        view = finder.findRequiredView(source, R.id.ll_notice, "field 'noticeL1'");
        target.noticeL1 = finder.castView(view, R.id.ll_notice, "field 'noticeL1'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.home_head_image, "field 'home_head_image' and method 'OnClick'");
        target.home_head_image = finder.castView(view, R.id.home_head_image, "field 'home_head_image'");
        view.setOnClickListener(new TitleClickListener2(this, target));
        view = finder.findRequiredView(source, R.id.text_head_linestatus, "field 'text_head_linestatus'");
        target.text_head_linestatus = finder.castView(view, R.id.text_head_linestatus, "field 'text_head_linestatus'");
        view = finder.findRequiredView(source, R.id.male_random_phone, "field 'male_random_phone' and method 'OnClick'");
        target.male_random_phone = finder.castView(view, R.id.male_random_phone, "field 'male_random_phone'");
        view.setOnClickListener(new TitleClickListener2(this, target));
        view = finder.findRequiredView(source, R.id.icon_randomphone, "field 'icon_randomphone'");
        target.icon_randomphone = finder.castView(view, R.id.icon_randomphone, "field 'icon_randomphone'");
    }

    /**
     * Nulls the same twelve fields that bind assigned, so the fragment no longer holds the views.
     * The click listeners set on the views are left in place.
     */
    @Override
    public void unbind(T target) {
        target.titleTv = null;
        target.main_title_arrow = null;
        target.layout_title_middle = null;
        target.more = null;
        target.text_notice = null;
        target.runTextView = null;
        target.noticeL1 = null;
        target.viewpager = null;
        target.home_head_image = null;
        target.text_head_linestatus = null;
        target.male_random_phone = null;
        target.icon_randomphone = null;
    }
}
