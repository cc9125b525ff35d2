/*
 * Sends the installed version code to the server. When the answer's code is higher, it shows a
 * dialog whose update button opens the answer's url with an ACTION_VIEW intent. Equal or lower
 * codes, and failures, show nothing.
 */
package com.quavivan.sheng.task;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quavivan.sheng.UserManager;
import com.quavivan.sheng.activity.MainActivity;
import com.quavivan.sheng.dialog.AlertDialog;
import com.quavivan.sheng.net.okhttp.OkHttpUtils;
import com.quavivan.sheng.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/** Asks the server for the newest version; a newer one is offered in a dialog. */
public class UpdateTask {
    final MainActivity activity;

    public UpdateTask(MainActivity activity) {
        this.activity = activity;
    }

    public void execute() {
        Map<String, String> params = new HashMap<>();
        params.put("versionCode", UserManager.versionCode + "");
        OkHttpUtils.getInstance().post("version", params, activity, new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(String data) {
                final Version version = JsonUtil.Json2Object(data, Version.class);
                // The check is strictly greater: with 11 installed, an answer of 12 shows the
                // dialog and an answer of 11 does not.
                if (version.versionCode > UserManager.versionCode) {
                    new AlertDialog(activity).builder().setTitle("发现新版本").setMsg(version.desc)
                            .setPositiveButton("更新", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // version is final so this listener can still read its url
                                    // when the button is tapped.
                                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.url)));
                                }
                            }).setNegativeButton("以后再说", null).show();
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * Shape of the answer: the code to compare, the link opened by the update button, and the text
     * shown as the dialog message.
     */
    static class Version {
        int versionCode;
        String url;
        String desc;
    }
}
