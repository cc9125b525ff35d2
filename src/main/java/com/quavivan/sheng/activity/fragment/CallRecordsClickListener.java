package com.quavivan.sheng.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.quavivan.sheng.activity.CallRecordsActivity;

/**
 * The call-records banner of the message list opens the call records.
 */
class CallRecordsClickListener implements View.OnClickListener {
    final TabMessageFragment fragment;

    CallRecordsClickListener(TabMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), CallRecordsActivity.class));
    }
}
