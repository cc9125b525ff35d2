/*
 * Dismiss callback for the home title popup. It mirrors the dynamics one: the arrow drawable goes
 * back to pointing down and the window alpha returns to 1.
 */
package com.quavivan.sheng.activity.fragment;

import android.view.WindowManager;
import android.widget.PopupWindow;

import com.quavivan.sheng.R;

/**
 * The home title popup closed: the arrow points down again and the window is opaque again.
 */
class PopupDismissListener3 implements PopupWindow.OnDismissListener {
    final TabHomeFragment fragment;

    PopupDismissListener3(TabHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.main_title_arrow.setBackgroundResource(R.drawable.main_title_bottom);
        // Alpha 1f means no transparency; the edited attributes must be written back with
        // setAttributes to apply.
        WindowManager.LayoutParams lp = fragment.getActivity().getWindow().getAttributes();
        lp.alpha = 1f;
        fragment.getActivity().getWindow().setAttributes(lp);
    }
}
