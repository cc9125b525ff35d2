/*
 * Supplies FeatureTagDO tags through a BaseAdapter that also implements ScoreTagSource. Each tag
 * is shown as a tag_item view with its name on one of five rotating coloured backgrounds. addTags
 * appends to the single tag list and notifies, and getCount, getItem and getView read that list by
 * position.
 */
package com.quavivan.sheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavivan.sheng.R;
import com.quavivan.sheng.model.FeatureTagDO;
import com.quavivan.sheng.view.scoreview.ScoreTagSource;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter<T> extends BaseAdapter implements ScoreTagSource {

    /**
     * Starts empty and grows only through addTags; nothing here removes entries.
     */
    private final List<FeatureTagDO> tags;
    private ArrayList<Integer> colorBackgrounds = new ArrayList<>();
    private final Context context;

    public TagAdapter(Context context) {
        this.context = context;
        tags = new ArrayList<>();
        colorBackgrounds.add(R.drawable.color_bg1);
        colorBackgrounds.add(R.drawable.color_bg2);
        colorBackgrounds.add(R.drawable.color_bg3);
        colorBackgrounds.add(R.drawable.color_bg4);
        colorBackgrounds.add(R.drawable.color_bg5);
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return getTag(position);
    }

    public FeatureTagDO getTag(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new tag_item view with no parent.
        View tagView = LayoutInflater.from(context).inflate(R.layout.tag_item, null);
        TextView tag = (TextView)tagView.findViewById(R.id.tv_tag);
        // Backgrounds cycle by position: positions 0 to 4 take the five drawables in order, and
        // position 7 takes the third (7 % 5 = 2).
        tag.setBackgroundResource(colorBackgrounds.get(position%5));
        tag.setText(tags.get(position).getTagName());
        return tagView;
    }

    public void addTags(List<FeatureTagDO> list) {
        // Duplicates are kept, and a null list makes addAll throw NullPointerException.
        tags.addAll(list);
        notifyDataSetChanged();
    }
}
