/*
 * Shows the users the signed-in user follows in a three-column GridView built in code. refresh
 * posts the user id to user/follows. Each success builds a new adapter over the parsed users and
 * sets it on the grid, so a refresh replaces the whole list. Item taps open the tapped user's
 * profile through the current adapter.
 */
package com.quavivan.sheng.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.quavivan.sheng.UserManager;
import com.quavivan.sheng.activity.BaseActivity;
import com.quavivan.sheng.activity.PersonInfoActivity;
import com.quavivan.sheng.adapter.UserGridAdapter;
import com.quavivan.sheng.model.UserModel;
import com.quavivan.sheng.net.okhttp.OkHttpUtils;
import com.quavivan.sheng.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The home tab's 关注 list: the users I follow (/user/follows) in a grid; a tap opens the profile.
 */
public class TabAttendFragment extends Fragment implements OkHttpUtils.ResultCallback, AdapterView.OnItemClickListener {
    GridView gridView;
    UserGridAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        gridView = new GridView(getActivity());
        gridView.setNumColumns(3);
        gridView.setOnItemClickListener(this);
        refresh();
        return gridView;
    }

    /**
     * Each call posts a fresh request; the grid changes only when the reply arrives.
     */
    public void refresh() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(UserManager.getUser().getUserId()));
        OkHttpUtils.getInstance().post("user/follows", params, this, this);
    }

    @Override
    public void onSuccess(String data) {
        // every followed user, beyond the grid adapter's usual six
        adapter = new UserGridAdapter(JsonUtil.Json2List(data, UserModel.class), getActivity()) {
            @Override
            public int getCount() {
                // Counting the whole list means, for example, that 10 follows show all 10 cells.
                return getUsers().size();
            }
        };
        gridView.setAdapter(adapter);
    }

    @Override
    public void onFailure(String msg) {
        ((BaseActivity) getActivity()).showToast(msg);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the same list getCount measures, so it maps straight to a followed
        // user.
        PersonInfoActivity.launch(getActivity(), adapter.getUser(position).getUserId());
    }
}
