/*
 * Opens the static fee-rules page in the app's web view screen, titled 收费规则, with the fragment's
 * host activity as context.
 */
package com.quavivan.sheng.activity.fragment;

import android.view.View;

import com.quavivan.sheng.activity.WebViewActivity;

/** The price dialog's rule link. */
class PriceRuleClickListener implements View.OnClickListener {
    final OwnFragment fragment;

    PriceRuleClickListener(OwnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        WebViewActivity.launch(fragment.activity, "http://static.app.example/pages/priceRule.html", "收费规则");
    }
}
