/*
 * A bottom-anchored choice list built in two steps: builder() inflates the layout and creates the
 * Dialog, then addSheetItem appends rows and show() displays it. setCancelable,
 * setCanceledOnTouchOutside, addSheetItem and show all use fields that only builder() sets, so
 * builder() must be called first. The cancel row only dismisses the sheet and reports no index.
 */
package com.quavivan.sheng.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavivan.sheng.R;

/**
 * A list of choices at the bottom of the screen with a cancel row. Tapping an item runs its
 * listener with its 1-based place, then closes the sheet.
 */
public class ActionSheetDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout itemLayout;

    /**
     * Each constant carries a "#RRGGBB" string that addSheetItem passes to Color.parseColor.
     */
    public enum SheetItemColor {
        Black("#333333");

        private String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_action_sheet, null);
        itemLayout = (LinearLayout) view.findViewById(R.id.layout_sheet_items);
        view.findViewById(R.id.text_sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setContentView(view);
        // Full width, content height, pinned to the bottom edge of the window.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // Fixed when the item is added: with two rows already present, the new row reports 3.
        final int which = itemLayout.getChildCount() + 1;
        TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.item_action_sheet, itemLayout, false);
        item.setText(text);
        item.setTextColor(Color.parseColor(color.color));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is called unconditionally, so it must not be null. The sheet closes
                // after the listener returns.
                listener.onClick(which);
                dialog.dismiss();
            }
        });
        itemLayout.addView(item);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
