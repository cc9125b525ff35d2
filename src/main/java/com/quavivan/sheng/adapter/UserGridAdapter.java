/*
 * Shows up to six users in a grid, each cell holding an avatar, a nick and an icon that appears
 * when isReal() is true. getView inflates item_gv_attend only for a new cell and keeps a
 * GridViewHolder in the cell's tag, so recycled cells skip findViewById. bindView then fills the
 * holder from the user at that position. The list passed in is held directly and returned by
 * getUsers.
 */
package com.quavivan.sheng.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quavivan.sheng.R;
import com.quavivan.sheng.model.UserModel;
import com.quavivan.sheng.util.glide.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

public class UserGridAdapter extends BaseAdapter {

    /**
     * The constructor replaces this initial list with the caller's own list, not a copy, so the
     * caller's later changes show up at the next bind.
     */
    private List<UserModel> users = new ArrayList<>();
    /**
     * Cap on cells: with 9 users getCount returns 6 and only positions 0 to 5 are shown, while
     * with 4 users it returns 4.
     */
    private int maxCount = 6;
    private Activity activity;

    public UserGridAdapter(List<UserModel> users, Activity activity) {
        this.users = users;
        this.activity = activity;
    }

    public List<UserModel> getUsers() {
        return users;
    }

    @Override
    public int getCount() {
        return users.size() > maxCount ? maxCount : users.size();
    }

    @Override
    public Object getItem(int position) {
        return getUser(position);
    }

    public UserModel getUser(int position) {
        // Reads the full list, so positions past the cap still resolve here.
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh cell is inflated and given a holder. A recycled cell already carries one in
        // its tag, which the cast below relies on.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gv_attend, parent, false);
            GridViewHolder holder = new GridViewHolder();
            holder.avatar = (ImageView) convertView.findViewById(R.id.roundimg_headview_attend);
            holder.nick = (TextView) convertView.findViewById(R.id.tv_nick_attend);
            holder.authIcon = (ImageView) convertView.findViewById(R.id.img_isauther);
            convertView.setTag(holder);
        }
        bindView((GridViewHolder) convertView.getTag(), position);
        return convertView;
    }

    private void bindView(GridViewHolder holder, int position) {
        UserModel user = users.get(position);
        holder.nick.setText(user.getNick());
        // The face is centre-cropped, then circle-transformed, with the source cached on disk and
        // the default photo shown until it loads. Loading into the same ImageView replaces a
        // recycled cell's earlier request.
        Glide.with(activity).load(user.getFace())
                .centerCrop()
                .placeholder(R.drawable.ic_gf_default_photo)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .transform(GlideCircleTransform.getInstance(activity))
                .into(holder.avatar);

        // The icon is set both ways so a recycled cell does not keep another user's state.
        if (user.isReal()) {
            holder.authIcon.setVisibility(View.VISIBLE);
        } else {
            holder.authIcon.setVisibility(View.GONE);
        }
    }

    private class GridViewHolder {
        ImageView avatar;
        TextView nick;
        ImageView authIcon;
    }
}
