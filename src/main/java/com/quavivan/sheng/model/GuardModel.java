/*
 * A read-only serializable pairing of an int rank with a UserModel.
 */
package com.quavivan.sheng.model;

import java.io.Serializable;

public class GuardModel implements Serializable {

    private int rank;
    private UserModel userModel;

    public int getRank() {
        return rank;
    }

    public UserModel getUserModel() {
        return userModel;
    }
}
