/*
 * RecyclerView adapter for a profile's gift list, built on the BGA base adapter. The base adapter
 * inflates item_person_gift and calls fillData for each bound row.
 */
package com.quavivan.sheng.adapter;

import android.support.v7.widget.RecyclerView;

import com.quavivan.sheng.R;
import com.quavivan.sheng.activity.PersonInfoActivity;
import com.quavivan.sheng.model.GiftModel;
import com.quavivan.sheng.util.glide.GlideImageUtil;
import com.quavivan.sheng.util.glide.GlideRoundTransform;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

/**
 * The gifts a user has received: image, name and count.
 */
public class GiftAdapter extends BGARecyclerViewAdapter<GiftModel> {

    PersonInfoActivity activity;

    public GiftAdapter(RecyclerView recyclerView, PersonInfoActivity activity) {
        super(recyclerView, R.layout.item_person_gift);
        this.activity = activity;
    }

    @Override
    protected void fillData(BGAViewHolderHelper viewHolderHelper, int position, GiftModel gift) {
        // The activity serves as the Glide context, with the round transform and the default photo
        // drawable supplied on each load.
        GlideImageUtil.setPhotoFast(activity, GlideRoundTransform.getInstance(activity), gift.getImage(), viewHolderHelper.getImageView(R.id.img_gift), R.drawable.ic_gf_default_photo);
        // The count gets an x prefix, so 3 gifts show as x3.
        viewHolderHelper.setText(R.id.text_gift_name, gift.getName()).setText(R.id.text_gift_count, "x" + gift.getCount());
    }
}
