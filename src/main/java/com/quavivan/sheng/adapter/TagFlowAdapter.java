/*
 * Builds chip views for a TagFlowLayout from a list of TagModel; RoomAdapter creates one for each
 * room row it binds. Each chip is inflated from include_tag against the given layout, then styled
 * in code with the room tag background, text colour, centered 10sp text and padding converted from
 * dp.
 */
package com.quavivan.sheng.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quavivan.sheng.R;
import com.quavivan.sheng.model.TagModel;
import com.quavivan.sheng.util.ScreenUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

class TagFlowAdapter extends com.zhy.view.flowlayout.TagAdapter<TagModel> {

    final RoomAdapter owner;
    final TagFlowLayout layout;

    TagFlowAdapter(RoomAdapter adapter, List list, TagFlowLayout tagFlowLayout) {
        // The list goes to the library base class as given, and RoomAdapter passes null for a room
        // without a group.
        super(list);
        this.owner = adapter;
        this.layout = tagFlowLayout;
    }

    @Override
    public View getView(FlowLayout flowLayout, int position, TagModel tagModel) {
        // Inflating with the layout as parent but without attaching lets include_tag's layout
        // params resolve against it, while the flow layout adds the view itself.
        TextView tv = (TextView) LayoutInflater.from(owner.activity).inflate(
                R.layout.include_tag, layout, false);

        tv.setText(tagModel.getTagName());
        tv.setBackgroundResource(R.drawable.room_tag_uncheck_bg_c);
        tv.setTextColor(owner.activity.getResources().getColor(R.color.room_tag_check_text_c));
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(10f);
        // Horizontal padding of 7dp and vertical padding of 1dp, each converted to pixels for the
        // current screen by ScreenUtil.dip2px.
        tv.setPadding(ScreenUtil.dip2px(owner.activity, 7f),
                ScreenUtil.dip2px(owner.activity, 1f),
                ScreenUtil.dip2px(owner.activity, 7f),
                ScreenUtil.dip2px(owner.activity, 1f));
        return tv;
    }
}
