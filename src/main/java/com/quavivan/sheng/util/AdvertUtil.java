/*
 * Singleton holding the current Ads answer, with one getter per placement list. Until setAds runs
 * every list is null, so callers must check. sendAdExport joins the shown ads' app names with
 * commas and sends them as an ad-export event through EventTask, which needs a signed-in user in
 * UserManager.
 */
package com.quavivan.sheng.util;

import android.content.Context;

import com.quavivan.sheng.model.AdvertsModel;
import com.quavivan.sheng.task.EventTask;

import java.util.List;

/** The ad placements AdTask loaded (none before it answers), and impression reports. */
public class AdvertUtil {
    private static final AdvertUtil instance = new AdvertUtil();
    /**
     * Starts as an Ads with every list null. setAds replaces the whole object, so all placements
     * change at once.
     */
    private Ads ads = new Ads();

    public static AdvertUtil getInstance() {
        return instance;
    }

    public void setAds(Ads ads) {
        this.ads = ads;
    }

    public List<AdvertsModel> getLogoutAD() {
        return ads.logout;
    }

    public List<AdvertsModel> getInstallAD() {
        return ads.install;
    }

    public List<AdvertsModel> getFeedAD() {
        return ads.feed;
    }

    public List<AdvertsModel> getPopupAD() {
        return ads.popup;
    }

    public List<AdvertsModel> getBannerAD() {
        return ads.banner;
    }

    public List<AdvertsModel> getListAD() {
        return ads.list;
    }

    public List<AdvertsModel> getMessageAD() {
        return ads.message;
    }

    /** Reports that these ads were shown. */
    public void sendAdExport(Context context, List<AdvertsModel> shown) {
        StringBuilder names = new StringBuilder();
        for (AdvertsModel ad : shown) {
            // The comma goes before every name but the first, so apps A and B give "A,B".
            names.append(names.length() == 0 ? "" : ",").append(ad.getAppName());
        }
        EventTask.send(context, "ad-export", names.toString());
    }

    /** The /ads answer: one list per placement. */
    public static class Ads {
        List<AdvertsModel> logout, install, feed, popup, banner, list, message;
    }
}
