/*
 * A serializable holder of a single image string for a banner.
 */
package com.quavivan.sheng.model;

import java.io.Serializable;

public class BannerModel implements Serializable {

    private String image;

    public String getImage() {
        return image;
    }
}
