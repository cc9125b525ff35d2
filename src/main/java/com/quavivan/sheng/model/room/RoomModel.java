/*
 * A read-only serializable pair of a GroupModel and a UserModel. Either one is null if it is never
 * set.
 */
package com.quavivan.sheng.model.room;

import com.quavivan.sheng.model.UserModel;
import java.io.Serializable;

public class RoomModel implements Serializable {

    private GroupModel group;
    private UserModel user;

    public GroupModel getGroup() {
        return group;
    }

    public UserModel getUser() {
        return user;
    }
}
