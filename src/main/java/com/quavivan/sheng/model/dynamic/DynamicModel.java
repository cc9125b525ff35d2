/*
 * A read-only serializable post holding an int type code, a list of image strings, text and a
 * viewUrl. The getter returns the image list itself, so callers share it.
 */
package com.quavivan.sheng.model.dynamic;

import java.io.Serializable;
import java.util.List;

/**
 * type: 0 photo, 1 audio, 2 video.
 */
public class DynamicModel implements Serializable {

    private int type;
    private List<String> imageList;
    private String text;
    private String viewUrl;

    public int getType() {
        return type;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public String getText() {
        return text;
    }

    public String getViewUrl() {
        return viewUrl;
    }
}
