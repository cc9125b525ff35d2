/*
 * Shows the dynamics feed as a plain text list built in code. Each load posts the user id and the
 * stored feed type to dynamic/list, and each reply replaces the adapter contents with every
 * dynamic's text. setType may be called before or after the view exists; it loads at once only
 * when the list is already built, and onCreateView otherwise loads with whatever type was stored.
 */
package com.quavivan.sheng.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.quavivan.sheng.UserManager;
import com.quavivan.sheng.activity.BaseActivity;
import com.quavivan.sheng.model.dynamic.DynamicModel;
import com.quavivan.sheng.net.okhttp.OkHttpUtils;
import com.quavivan.sheng.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The dynamics feed: the texts of /dynamic/list of the current type (1 hot, 2 newest, 3 followed).
 */
public class NewDynamicFragment extends Fragment implements OkHttpUtils.ResultCallback {
    private int type;
    ListView listView;
    ArrayAdapter<String> adapter;

    public void setType(int type) {
        this.type = type;
        // Before onCreateView there is no list or adapter yet, so the type is only stored and the
        // first load picks it up.
        if (listView != null) {
            load();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        load();
        return listView;
    }

    private void load() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(UserManager.getUser().getUserId()));
        params.put("type", String.valueOf(type));
        OkHttpUtils.getInstance().post("dynamic/list", params, this, this);
    }

    @Override
    public void onSuccess(String data) {
        // Clearing first makes each reply replace the rows instead of appending, so switching type
        // never mixes two feeds.
        adapter.clear();
        for (DynamicModel dynamic : JsonUtil.Json2List(data, DynamicModel.class)) {
            adapter.add(dynamic.getText());
        }
    }

    @Override
    public void onFailure(String msg) {
        ((BaseActivity) getActivity()).showToast(msg);
    }
}
