/*
 * Serializable ad data: icon, name, download count, description, and the url that DownloadService
 * fetches. AdvertExitDialog reads the icon, name and description.
 */
package com.quavivan.sheng.model;

import java.io.Serializable;

public class AdvertsModel implements Serializable {

    private String iconUrl;
    private String appName;
    private long downloads;
    private String desc;
    private String url;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getAppName() {
        return appName;
    }

    public long getDownloads() {
        return downloads;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }
}
