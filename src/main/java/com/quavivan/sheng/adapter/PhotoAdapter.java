/*
 * Binds a user's photo list to a RecyclerView, one item_person_photo cell per UserPhotoDo. The row
 * flagged by isAddPhoto gets a fixed add icon. Every other row passes its srcPic to
 * GlideImageUtil.setPhotoFast, together with a rounded transform and the default photo drawable.
 */
package com.quavivan.sheng.adapter;

import android.support.v7.widget.RecyclerView;

import com.quavivan.sheng.R;
import com.quavivan.sheng.activity.PersonInfoActivity;
import com.quavivan.sheng.model.UserPhotoDo;
import com.quavivan.sheng.util.glide.GlideImageUtil;
import com.quavivan.sheng.util.glide.GlideRoundTransform;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

/**
 * A user's photo strip; the add item shows a "+" image.
 */
public class PhotoAdapter extends BGARecyclerViewAdapter<UserPhotoDo> {

    /**
     * Passed as the context to every image load in fillData.
     */
    PersonInfoActivity activity;

    public PhotoAdapter(RecyclerView recyclerView, PersonInfoActivity activity) {
        super(recyclerView, R.layout.item_person_photo);
        this.activity = activity;
    }

    /**
     * The most items the strip holds, the add item included.
     */
    public int getMaxCount() {
        // Fixed at 9. Whoever fills the list must count the add row within it, for example 8
        // photos plus the add item.
        return 9;
    }

    @Override
    protected void fillData(BGAViewHolderHelper viewHolderHelper, int position, UserPhotoDo photo) {
        if (photo.isAddPhoto()) {
            viewHolderHelper.setImageResource(R.id.img_photo, R.drawable.icon_add_photo);
        } else {
            GlideImageUtil.setPhotoFast(activity, GlideRoundTransform.getInstance(activity), photo.getSrcPic(), viewHolderHelper.getImageView(R.id.img_photo), R.drawable.ic_gf_default_photo);
        }
    }
}
