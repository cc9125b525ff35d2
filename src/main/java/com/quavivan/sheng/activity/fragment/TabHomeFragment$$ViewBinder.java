package com.quavivan.sheng.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavivan.sheng.R;
import com.quavivan.sheng.view.MarqueeTextView;

/**
 * Each required view is looked up by id and cast. With ButterKnife, a missing id or a wrong type
 * fails inside bind, and the message carries the quoted field name.
 */
public class TabHomeFragment$$ViewBinder<T extends com.quavivan.sheng.activity.fragment.TabHomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_tab_home_title, "field 'titleTv'");
        target.titleTv = (TextView) finder.castView(view, R.id.tv_tab_home_title, "field 'titleTv'");
        view = (View) finder.findRequiredView(source, R.id.main_title_arrow, "field 'main_title_arrow'");
        target.main_title_arrow = (ImageView) finder.castView(view, R.id.main_title_arrow, "field 'main_title_arrow'");
        // The description names both the field and the method, so a failure shows which binding
        // broke.
        view = (View) finder.findRequiredView(source, R.id.layout_title_middle, "field 'layout_title_middle' and method 'OnClick'");
        target.layout_title_middle = (LinearLayout) finder.castView(view, R.id.layout_title_middle, "field 'layout_title_middle'");
        // Each clickable view gets a listener that routes to OnClick. The ids here must match the
        // @OnClick list in the fragment.
        view.setOnClickListener(new TitleClickListener2(this, target));
        view = (View) finder.findRequiredView(source, R.id.more, "field 'more' and method 'OnClick'");
        target.more = (TextView) finder.castView(view, R.id.more, "field 'more'");
        view.setOnClickListener(new TitleClickListener2(this, target));
        view = (View) finder.findRequiredView(source, R.id.text_notice, "field 'text_notice'");
        target.text_notice = (TextView) finder.castView(view, R.id.text_notice, "field 'text_notice'");
        view = (View) finder.findRequiredView(source, R.id.tv_run, "field 'runTextView'");
        target.runTextView = (MarqueeTextView) finder.castView(view, R.id.tv_run, "field 'runTextView'");
        view = (View) finder.findRequiredView(source, R.id.ll_notice, "field 'noticeL1'");
        target.noticeL1 = (LinearLayout) finder.castView(view, R.id.ll_notice, "field 'noticeL1'");
        view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = (LinearLayout) finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = (View) finder.findRequiredView(source, R.id.home_head_image, "field 'home_head_image' and method 'OnClick'");
        target.home_head_image = (ImageView) finder.castView(view, R.id.home_head_image, "field 'home_head_image'");
        view.setOnClickListener(new TitleClickListener2(this, target));
        view = (View) finder.findRequiredView(source, R.id.text_head_linestatus, "field 'text_head_linestatus'");
        target.text_head_linestatus = (TextView) finder.castView(view, R.id.text_head_linestatus, "field 'text_head_linestatus'");
        view = (View) finder.findRequiredView(source, R.id.male_random_phone, "field 'male_random_phone' and method 'OnClick'");
        target.male_random_phone = (RelativeLayout) finder.castView(view, R.id.male_random_phone, "field 'male_random_phone'");
        view.setOnClickListener(new TitleClickListener2(this, target));
        view = (View) finder.findRequiredView(source, R.id.icon_randomphone, "field 'icon_randomphone'");
        target.icon_randomphone = (ImageView) finder.castView(view, R.id.icon_randomphone, "field 'icon_randomphone'");
    }

    /**
     * Only the fields are cleared; the listeners set in bind stay on their views.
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
