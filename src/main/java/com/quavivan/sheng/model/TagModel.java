/*
 * A serializable wrapper around one tagName string. GroupModel holds a list of these.
 */
package com.quavivan.sheng.model;

import java.io.Serializable;

public class TagModel implements Serializable {

    private String tagName;

    public String getTagName() {
        return tagName;
    }
}
