/*
 * Builds a vertical RecyclerView of rooms in code and posts the user id with type 1 to the rooms
 * endpoint as soon as the view exists. RoomAdapter is filled from the JSON reply, and failures
 * show the server's message as a toast on the host BaseActivity. A row tap takes that room's group
 * id and asks the application to enter it, passing an empty string as the last argument.
 */
package com.quavivan.sheng.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.quavivan.sheng.MCApplication;
import com.quavivan.sheng.UserManager;
import com.quavivan.sheng.activity.BaseActivity;
import com.quavivan.sheng.adapter.RoomAdapter;
import com.quavivan.sheng.model.room.RoomModel;
import com.quavivan.sheng.net.okhttp.OkHttpUtils;
import com.quavivan.sheng.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Square page 推荐: the rooms of /rooms (type 1) with their tags; a tap enters the room.
 */
public class RecommendFragment extends Fragment implements OkHttpUtils.ResultCallback, BGAOnRVItemClickListener {
    /**
     * Sent as the type parameter of the rooms request; 1 selects the recommended list.
     */
    int type = 1;
    RoomAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RoomAdapter(recyclerView, (BaseActivity) getActivity());
        adapter.setOnRVItemClickListener(this);
        recyclerView.setAdapter(adapter);
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(UserManager.getUser().getUserId()));
        params.put("type", String.valueOf(type));
        // The request is fired from onCreateView, so every recreation of the view reloads the
        // rooms.
        OkHttpUtils.getInstance().post("rooms", params, this, this);
        return recyclerView;
    }

    @Override
    public void onSuccess(String data) {
        // The parsed list becomes the adapter's data, and positions in onRVItemClick index into
        // it.
        adapter.setData(JsonUtil.Json2List(data, RoomModel.class));
    }

    @Override
    public void onFailure(String msg) {
        ((BaseActivity) getActivity()).showToast(msg);
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        MCApplication.getInstance().enterRoom(getActivity(), adapter.getItem(position).getGroup().getGroupId(), "");
    }
}
