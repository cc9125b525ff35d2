/*
 * A read-only serializable wrapper around one tagName string.
 */
package com.quavivan.sheng.model;

import java.io.Serializable;

public class FeatureTagDO implements Serializable {

    private String tagName;

    public String getTagName() {
        return tagName;
    }
}
