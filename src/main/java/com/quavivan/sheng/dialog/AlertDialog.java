/*
 * Chainable wrapper around a Dialog that uses the dialog_alert layout. builder() must run first,
 * because it creates the Dialog and finds the title and message views that every other method
 * uses. Callers then set text and buttons and call show().
 */
package com.quavivan.sheng.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.quavivan.sheng.R;

/**
 * Builder over a Dialog with title, message and up to two buttons. A button runs its listener,
 * then closes the dialog. Buttons not set stay hidden.
 */
public class AlertDialog {

    private final Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private TextView txtMsg;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setContentView(R.layout.dialog_alert);
        txtTitle = (TextView) dialog.findViewById(R.id.txt_title);
        txtMsg = (TextView) dialog.findViewById(R.id.txt_msg);
        return this;
    }

    /**
     * Makes the title view visible as well as setting its text. No other method changes the
     * title's visibility.
     */
    public AlertDialog setTitle(String title) {
        txtTitle.setText(title);
        txtTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        txtMsg.setText(msg);
        return this;
    }

    /**
     * Centres the message text. Without this call, the layout's own gravity applies.
     */
    public AlertDialog setMsgCenter() {
        txtMsg.setGravity(Gravity.CENTER);
        return this;
    }

    public AlertDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        return setButton(R.id.btn_pos, text, listener);
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        return setButton(R.id.btn_neg, text, listener);
    }

    /**
     * Shared by both button setters. It finds the button by id, shows it, and wires a click that
     * runs listener if it is non-null and then dismisses the dialog. A null listener, as
     * FemaleStatusDialog passes for its negative button, gives a button that only closes the
     * dialog.
     */
    private AlertDialog setButton(int id, String text, final View.OnClickListener listener) {
        TextView button = (TextView) dialog.findViewById(id);
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
