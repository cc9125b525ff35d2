/*
 * Forwards a price-row click to the adapter's OnVipPriceClickListener with the row's itemView and
 * the position captured when the row was bound.
 */
package com.quavivan.sheng.adapter;

import android.view.View;

class VipPriceClickListener implements View.OnClickListener {

    final VipPriceAdapter owner;
    final VipPriceAdapter.VipPriceViewHolder holder;
    final int position;

    VipPriceClickListener(VipPriceAdapter adapter, VipPriceAdapter.VipPriceViewHolder holder, int position) {
        this.owner = adapter;
        this.holder = holder;
        this.position = position;
    }

    public void onClick(View v) {
        owner.listener.onVipPriceClick(holder.itemView, position);
    }
}
