package com.quavivan.sheng.activity;

import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quavivan.sheng.R;
import com.quavivan.sheng.dialog.AlertDialog;

public class BaseActivity extends FragmentActivity {

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * A short message at the top of the screen.
     */
    public void showTitlePopup(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.show();
    }

    /**
     * The left button is the negative one; either button closes the dialog after its listener.
     */
    public void showConfirmDialog(String msg, String leftText, View.OnClickListener left, String rightText, View.OnClickListener right) {
        new AlertDialog(this).builder().setMsg(msg).setNegativeButton(leftText, left).setPositiveButton(rightText, right).show();
    }

    /**
     * Shows layout activity_title (title bar with back, content frame `content`) with this title.
     */
    protected void initTitle(String title) {
        setContentView(R.layout.activity_title);
        ((TextView) findViewById(R.id.title_name)).setText(title);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
