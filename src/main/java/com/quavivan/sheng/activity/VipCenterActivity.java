package com.quavivan.sheng.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavivan.sheng.R;
import com.quavivan.sheng.UserManager;
import com.quavivan.sheng.adapter.VipPriceAdapter;
import com.quavivan.sheng.model.vip.VipPriceModel;
import com.quavivan.sheng.net.okhttp.OkHttpUtils;
import com.quavivan.sheng.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** VIP centre: the server's price tiers (/vip/prices); a tap selects one. */
public class VipCenterActivity extends BaseActivity implements VipPriceAdapter.OnVipPriceClickListener {
    VipPriceAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_center);
        RecyclerView list = (RecyclerView) findViewById(R.id.vip_price_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VipPriceAdapter(new ArrayList<VipPriceModel>(), this);
        adapter.setListener(this);
        list.setAdapter(adapter);
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserManager.getUser().getUserId() + "");
        OkHttpUtils.getInstance().post("vip/prices", params, this, new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(String data) {
                adapter.setPrices(JsonUtil.Json2List(data, VipPriceModel.class));
            }

            @Override
            public void onFailure(String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    public void onVipPriceClick(View v, int position) {
        adapter.setSelectedIndex(position);
        adapter.notifyDataSetChanged();
    }
}
