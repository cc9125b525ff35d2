/*
 * A read-only serializable gift entry with a name, an image string and an int count. RecGiftsModel
 * holds a list of these.
 */
package com.quavivan.sheng.model;

import java.io.Serializable;

public class GiftModel implements Serializable {

    private String name;
    private String image;
    private int count;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getCount() {
        return count;
    }
}
