/*
 * Sends the fee at the fragment's selectedIndex through a FeeRequest built on the fragment.
 * selectedIndex must be a valid index into fees when tapped.
 */
package com.quavivan.sheng.activity.fragment;

import android.view.View;

import com.quavivan.sheng.request.FeeRequest;

/** "确定" on the price dialog: sends the checked fee. */
class PriceCommitListener implements View.OnClickListener {
    final OwnFragment fragment;

    PriceCommitListener(OwnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new FeeRequest(fragment).send(fragment.fees[fragment.selectedIndex]);
    }
}
