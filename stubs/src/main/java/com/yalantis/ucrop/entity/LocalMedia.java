package com.yalantis.ucrop.entity;

/**
 * Stands in for the picture-picker library's picked-media entry (the library is not served):
 * one picked file, whose "compressed" path is the file itself.
 */
public class LocalMedia {
    private String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return path;
    }
}
