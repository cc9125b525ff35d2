/*
 * Builds and shows a dialog filled from an AdvertsModel (icon, name, description), with this
 * object as the click handler of its two text buttons. Either button first dismisses the dialog.
 * Exit then finishes MainActivity, and download hands the ad to DownloadService.start.
 */
package com.quavivan.sheng.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavivan.sheng.R;
import com.quavivan.sheng.activity.MainActivity;
import com.quavivan.sheng.download.DownloadService;
import com.quavivan.sheng.model.AdvertsModel;
import com.quavivan.sheng.util.glide.GlideImageUtil;
import com.quavivan.sheng.util.glide.GlideRoundTransform;

/** The ad shown on back: "退出" leaves the app, "下载" downloads the advertised app. */
public class AdvertExitDialog implements View.OnClickListener {
    final MainActivity activity;
    final AdvertsModel ad;
    final int type;
    Dialog dialog;

    public AdvertExitDialog(MainActivity activity, AdvertsModel ad, int type) {
        this.activity = activity;
        this.ad = ad;
        this.type = type;
    }

    /**
     * A new Dialog is created on every call and replaces the field, so onClick always dismisses
     * the one shown most recently.
     */
    public void showDialog() {
        dialog = new Dialog(activity, R.style.DialogStyle);
        dialog.setContentView(R.layout.dialog_advert_exit);
        GlideImageUtil.setPhotoFast(activity, GlideRoundTransform.getInstance(activity), ad.getIconUrl(),
                (ImageView) dialog.findViewById(R.id.iv_ad_icon), R.drawable.ic_gf_default_photo);
        ((TextView) dialog.findViewById(R.id.tv_ad_name)).setText(ad.getAppName());
        ((TextView) dialog.findViewById(R.id.tv_ad_desc)).setText(ad.getDesc());
        dialog.findViewById(R.id.tv_ad_exit).setOnClickListener(this);
        dialog.findViewById(R.id.tv_ad_download).setOnClickListener(this);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (v.getId() == R.id.tv_ad_exit) {
            activity.finish();
        } else {
            DownloadService.start(ad, activity);
        }
    }
}
