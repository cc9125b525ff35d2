/*
 * Sets the RecyclerView's height to the total height of its grid rows, but never more than the
 * height the grid measures to by default. Each constructor stores the RecyclerView it is given.
 * onMeasure runs the normal grid measure first, then reads that view's measured size and measures
 * the first child of each row to add up the height.
 */
package com.quavivan.sheng.dialog;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class MyGridLayoutManager extends GridLayoutManager{
     /**
      * The RecyclerView whose measured width is kept and whose measured height caps the result of
      * onMeasure.
      */
     RecyclerView recyclerview;
   public MyGridLayoutManager(RecyclerView recyclerview,Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.recyclerview=recyclerview;
    }

    public MyGridLayoutManager(RecyclerView recyclerview,Context context, int spanCount) {
        super(context, spanCount);
        this.recyclerview=recyclerview;
    }

    public MyGridLayoutManager(RecyclerView recyclerview,Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        this.recyclerview=recyclerview;
    }

    /**
     * The height is the sum of one child per row plus its vertical margins. For example, with
     * spanCount 3 and 7 items, only items 0, 3 and 6 are measured; rows of 40px with 4px top and
     * bottom margins give 144px, and the final height is min(height, 144).
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // Runs first so that recyclerview's measured width and height hold the default grid values
        // this method then caps against.
        super.onMeasure(recycler, state, widthSpec, heightSpec);
        int width = recyclerview.getMeasuredWidth();
        int height = recyclerview.getMeasuredHeight();
        int count = state.getItemCount();
        int myHeight = 0;
        for (int i = 0; i < count; i++) {
            View view = recycler.getViewForPosition(i);
            if (view != null) {
                // Once the running sum reaches the default height, no further rows are measured,
                // since the minimum below would discard them; views are still fetched and
                // recycled.
                if (myHeight < height) {
                        // only the first item of each row adds to the height
                        if (i % getSpanCount() == 0) {
                            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                            view.measure(ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(),
                                    p.width),
                                    ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(),
                                            p.height));
                            myHeight =  view.getMeasuredHeight()+p.bottomMargin+myHeight+p.topMargin;
                        }

                }
                // Each fetched view goes back to the recycler so the real layout pass can reuse
                // it.
                recycler.recycleView(view);
            }
        }
        // With no items, myHeight stays 0 and the view gets zero height.
        setMeasuredDimension(width, Math.min(height, myHeight));
    }
}
