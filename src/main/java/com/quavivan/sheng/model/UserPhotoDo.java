/*
 * A serializable photo entry with an id and a srcPic. The settable addPhoto flag marks the extra
 * item that PhotoAdapter draws as the add icon instead of loading srcPic.
 */
package com.quavivan.sheng.model;

import java.io.Serializable;

public class UserPhotoDo implements Serializable {

    private long id;
    private String srcPic;
    private boolean addPhoto;

    public long getId() {
        return id;
    }

    public String getSrcPic() {
        return srcPic;
    }

    public boolean isAddPhoto() {
        return addPhoto;
    }

    public void setAddPhoto(boolean addPhoto) {
        this.addPhoto = addPhoto;
    }
}
