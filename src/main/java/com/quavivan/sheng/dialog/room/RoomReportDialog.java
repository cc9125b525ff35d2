/*
 * Builds its dialog in the constructor, so showDialog only displays it. On submit the reason is
 * trimmed. An empty result calls error and leaves the dialog open; anything else calls report with
 * the trimmed text and closes the dialog.
 */
package com.quavivan.sheng.dialog.room;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavivan.sheng.R;

/**
 * Asks for a report reason; a blank reason goes to error(..), any other to report(reason).
 */
public class RoomReportDialog implements View.OnClickListener {

    public interface OnReportListener {
        void report(String reason);

        void error(String message);
    }

    private Dialog dialog;
    private EditText edit_reason;
    private OnReportListener listener;

    public RoomReportDialog(Context context, String title, OnReportListener listener) {
        this.listener = listener;
        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setContentView(R.layout.dialog_room_report);
        ((TextView) dialog.findViewById(R.id.text_report_title)).setText(title);
        edit_reason = (EditText) dialog.findViewById(R.id.edit_reason);
        dialog.findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    public void showDialog() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Trimming makes a reason of only spaces count as empty: "  " becomes "" and goes to
        // error.
        String reason = edit_reason.getText().toString().trim();
        if (reason.length() == 0) {
            listener.error("请填写举报原因");
        } else {
            listener.report(reason);
            dialog.dismiss();
        }
    }
}
