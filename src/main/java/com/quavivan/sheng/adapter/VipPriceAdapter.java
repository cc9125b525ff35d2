/*
 * Lists VIP price plans in a RecyclerView with one row highlighted as selected. Each row shows
 * icon, title, description, a struck-through original price and the current price. selectedIndex
 * holds the choice: setSelectedIndex changes it, getSelectedPrice reads the plan at it, and
 * onBindViewHolder uses it to pick the selected or plain background. Clicks go through
 * VipPriceClickListener to the OnVipPriceClickListener set by setListener, and setPrices replaces
 * the contents in place and redraws.
 */
package com.quavivan.sheng.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavivan.sheng.R;
import com.quavivan.sheng.model.vip.VipPriceModel;

import java.util.ArrayList;
import java.util.List;

public class VipPriceAdapter extends RecyclerView.Adapter<VipPriceAdapter.VipPriceViewHolder> {

    /**
     * Holds the list passed to the constructor itself. setPrices clears and refills that same
     * list, so the caller's list changes too.
     */
    List<VipPriceModel> prices = new ArrayList<>();
    Context context;
    /**
     * -1 means nothing is selected; any other value is an index into prices.
     */
    private int selectedIndex = -1;// 默认选项
    OnVipPriceClickListener listener;

    public VipPriceAdapter(List<VipPriceModel> prices, Context context) {
        this.prices = prices;
        this.context = context;
    }

    public void setListener(OnVipPriceClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the index and makes no notify call, so the highlight changes once the caller
     * triggers a rebind. The index must be -1 or within prices for getSelectedPrice to work.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public VipPriceModel getSelectedPrice() {
        // Returns null when nothing is selected; otherwise it returns the plan at the stored
        // index, so index 2 gives the third plan.
        return selectedIndex != -1 ? prices.get(selectedIndex) : null;
    }

    @Override
    public VipPriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new VipPriceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_price, parent, false));
    }

    @Override
    public int getItemCount() {
        return prices.size();
    }

    @Override
    public void onBindViewHolder(VipPriceViewHolder holder, int position) {
        VipPriceModel model = prices.get(position);

        Glide.with(context).load(model.getIcon()).into(holder.icon);
        holder.title.setText(model.getTitle());
        holder.desc.setText(model.getDesc());
        // 设置原价
        holder.oldPrice.setText(model.getInitPrice() + "元");
        //对于TextView里面的文字加一条横线
        holder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // 设置现价
        holder.nowPrice.setText(model.getPrice() + "元");
        // The original price is hidden when getInitPrice() equals getPresented() and shown
        // otherwise. It is set both ways for recycled rows.
        if (model.getInitPrice() == model.getPresented()) {
            holder.oldPrice.setVisibility(View.GONE);
        } else {
            holder.oldPrice.setVisibility(View.VISIBLE);
        }
        // Only the row at selectedIndex gets the selected drawable. Every row is rebound on
        // notifyDataSetChanged, so the highlight follows the stored index.
        if (selectedIndex == position) {
            holder.itemLayout.setBackgroundResource(R.drawable.vip_item_selected_bg);
        } else {
            holder.itemLayout.setBackgroundResource(R.drawable.vip_item_bg);
        }
        // With no listener no click handler is attached, so rows bound before setListener stay
        // unclickable until rebound. A recycled row keeps any handler set on it by an earlier
        // bind.
        if (listener != null) {
            // The position is fixed at bind time and passed unchanged to the callback.
            holder.itemView.setOnClickListener(new VipPriceClickListener(this, holder, position));
        }
    }

    public void setPrices(List<VipPriceModel> list) {
        // Clears and refills the held list, then redraws every row, and leaves selectedIndex as it
        // is.
        prices.clear();
        prices.addAll(list);
        notifyDataSetChanged();
    }

    public interface OnVipPriceClickListener {
        public void onVipPriceClick(View v, int position);
    }

    class VipPriceViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView title;
        TextView desc;
        TextView oldPrice;
        TextView nowPrice;
        RelativeLayout itemLayout;

        public VipPriceViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.vip_icon);
            title = (TextView) itemView.findViewById(R.id.vip_price_title);
            desc = (TextView) itemView.findViewById(R.id.vip_price_mouth);
            oldPrice = (TextView) itemView.findViewById(R.id.tv_old_price);
            nowPrice = (TextView) itemView.findViewById(R.id.tv_now_price);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_vip_item);
        }
    }
}
