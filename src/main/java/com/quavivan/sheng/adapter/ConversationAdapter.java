/*
 * List adapter for the message tab's conversations. setData swaps in a new list and redraws.
 * getView reuses a recycled row, parses the peer string as a long id to look the user up in
 * UserDao, and fills the nick, last message and unread badge.
 */
package com.quavivan.sheng.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavivan.sheng.R;
import com.quavivan.sheng.activity.MainActivity;
import com.quavivan.sheng.dao.UserDao;
import com.quavivan.sheng.model.UserModel;
import com.tencent.TIMConversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversation rows: the peer's nick (from UserDao, else the peer id), the last message and the
 * unread count (hidden at 0).
 */
public class ConversationAdapter extends BaseAdapter {
    private final MainActivity activity;
    /**
     * Starts empty, so getCount returns 0 before the first setData.
     */
    private List<TIMConversation> data = new ArrayList<>();

    public ConversationAdapter(MainActivity activity) {
        this.activity = activity;
    }

    public void setData(List<TIMConversation> data) {
        // The caller's list is stored by reference, so later changes to it show on the next
        // redraw.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public TIMConversation getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_conversation, parent, false);
        }
        TIMConversation conversation = data.get(position);
        // Peer ids must be numeric; Long.parseLong throws NumberFormatException for any other peer
        // string.
        UserModel user = UserDao.getInstance(activity).getUser(Long.parseLong(conversation.getPeer()));
        ((TextView) convertView.findViewById(R.id.text_nick)).setText(user == null ? conversation.getPeer() : user.getNick());
        ((TextView) convertView.findViewById(R.id.text_message)).setText(conversation.getLastMessage());
        TextView unread = (TextView) convertView.findViewById(R.id.text_unread);
        unread.setText(String.valueOf(conversation.getUnreadMessageNum()));
        // Visibility is set on every bind because rows are recycled; a reused row would otherwise
        // keep an old badge, even one reading 0.
        unread.setVisibility(conversation.getUnreadMessageNum() == 0 ? View.GONE : View.VISIBLE);
        return convertView;
    }
}
