/*
 * Per-item click handler of the price dialog, built with that item's own index into the fragment's
 * fees array.
 */
package com.quavivan.sheng.activity.fragment;

import android.graphics.Color;
import android.view.View;

import com.quavivan.sheng.R;

/** A price item tapped: unchecks every item, then checks this one and moves the blue line. */
class PriceItemClickListener implements View.OnClickListener {
    final OwnFragment fragment;
    final int index;

    PriceItemClickListener(OwnFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The loop resets fees.length items, so checkImages and checkTexts must each hold at least
        // that many entries.
        for (int i = 0; i < fragment.fees.length; i++) {
            fragment.checkImages.get(i).setImageResource(R.drawable.rb_a_uncheck);
            fragment.checkTexts.get(i).setTextColor(Color.DKGRAY);
        }
        // The fee value, not the index, is handed on; checking this item and moving the line
        // happen in setDefaultSelectPrice.
        fragment.setDefaultSelectPrice(fragment.fees[index]);
    }
}
