/*
 * Shows a confirm dialog over MainActivity and sends the given mode through ModeRequest only when
 * the positive button is pressed. The negative button just closes the dialog.
 */
package com.quavivan.sheng.controller;

import android.view.View;

import com.quavivan.sheng.activity.MainActivity;
import com.quavivan.sheng.dialog.AlertDialog;
import com.quavivan.sheng.request.ModeRequest;

/** Asks an invisible user to go online again; confirming sends the new mode. */
public class FemaleStatusDialog {
    final MainActivity activity;

    public FemaleStatusDialog(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * mode is final so the click listener can capture it. The request is sent before AlertDialog
     * closes the dialog.
     */
    public void show(final int mode) {
        new AlertDialog(activity).builder().setMsg("上线后可以接听来电，确定上线吗？")
                .setPositiveButton("上线", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ModeRequest(activity).send(mode);
                    }
                }).setNegativeButton("取消", null).show();
    }
}
