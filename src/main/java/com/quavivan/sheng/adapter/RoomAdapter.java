package com.quavivan.sheng.adapter;

import android.support.v7.widget.RecyclerView;

import com.quavivan.sheng.R;
import com.quavivan.sheng.activity.BaseActivity;
import com.quavivan.sheng.model.room.RoomModel;
import com.quavivan.sheng.util.StringUtil;
import com.quavivan.sheng.util.glide.GlideCircleTransform;
import com.quavivan.sheng.util.glide.GlideImageUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

/**
 * Room rows showing the owner's nick and avatar, the online count, the room name and the room
 * tags.
 */
public class RoomAdapter extends BGARecyclerViewAdapter<RoomModel> {

    BaseActivity activity;

    public RoomAdapter(RecyclerView recyclerView, BaseActivity activity) {
        super(recyclerView, R.layout.adapter_main_atten);
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected void fillData(BGAViewHolderHelper viewHolderHelper, int position, RoomModel model) {
        bindRoom(viewHolderHelper, position, model);
    }


    protected void bindRoom(BGAViewHolderHelper viewHolderHelper, final int position, final RoomModel room) {
        TagFlowLayout mTagFlowLayout = viewHolderHelper.getView(R.id.flow_tag);
        // A new TagFlowAdapter is built on every bind; a room without a group shows no tags.
        mTagFlowLayout.setAdapter(new TagFlowAdapter(this, room.getGroup() != null ? room.getGroup().getTagModels() : null, mTagFlowLayout));
        // The + "" turns a null nick into the text "null"; a room without a user shows no nick.
        viewHolderHelper.setText(R.id.text_nick, room.getUser() != null ? room.getUser().getNick() + "" : "");

        // A blank face loads the placeholder through an empty URL, so a recycled row never keeps
        // the previous avatar.
        if (room.getUser() != null && StringUtil.isNotBlank(room.getUser().getFace())) {
            GlideImageUtil.setPhotoFast(activity, new GlideCircleTransform(activity), room.getUser().getFace(), viewHolderHelper.getImageView(R.id.image_user_head), R.drawable.ic_gf_default_photo);
        } else {
            GlideImageUtil.setPhotoFast(activity, new GlideCircleTransform(activity), "", viewHolderHelper.getImageView(R.id.image_user_head), R.drawable.ic_gf_default_photo);
        }
        if (room.getGroup() != null) {
            // e.g. 12 persons shows "12", and the name follows "房间：".
            viewHolderHelper.setText(R.id.text_online, room.getGroup().getPersons() + "").setText(R.id.text_user_info, "房间：" + room.getGroup().getName());
        }
    }
}
