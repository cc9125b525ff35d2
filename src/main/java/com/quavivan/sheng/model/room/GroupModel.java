/*
 * A read-only serializable group with a boxed groupId that may be null, an int persons count, a
 * name and a list of TagModel. RoomModel wraps one together with a user.
 */
package com.quavivan.sheng.model.room;

import com.quavivan.sheng.model.TagModel;
import java.io.Serializable;
import java.util.List;

public class GroupModel implements Serializable {

    private Long groupId;
    private int persons;
    private String name;
    private List<TagModel> tagModels;

    public Long getGroupId() {
        return groupId;
    }

    public int getPersons() {
        return persons;
    }

    public String getName() {
        return name;
    }

    public List<TagModel> getTagModels() {
        return tagModels;
    }
}
