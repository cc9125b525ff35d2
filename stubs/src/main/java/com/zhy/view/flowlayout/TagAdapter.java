package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Stands in for the flow-layout library's TagAdapter (the library is not served): the items of
 * a TagFlowLayout and the view each one shows as.
 */
public abstract class TagAdapter<T> {

    private final List<T> datas;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    /**
     * A null list counts as no items.
     */
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
