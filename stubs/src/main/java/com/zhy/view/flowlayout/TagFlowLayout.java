package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stands in for the flow-layout library's TagFlowLayout (the library is not served): a
 * FlowLayout whose children are the views of a TagAdapter, one per item.
 */
public class TagFlowLayout extends FlowLayout {

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the children with one view per item of the adapter.
     */
    public <T> void setAdapter(TagAdapter<T> adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Adds each adapter view itself, where the library wraps it in a checkable TagView, so
            // getChildAt returns the adapter's view and a tap selects nothing.
            addView(adapter.getView(this, i, adapter.getItem(i)));
        }
    }
}
