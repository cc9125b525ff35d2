/*
 * A read-only serializable call record holding callId, the fromUser and toUser UserModel objects,
 * and an int price.
 */
package com.quavivan.sheng.model;

import java.io.Serializable;

public class CallModel implements Serializable {

    private long callId;
    private UserModel fromUser;
    private UserModel toUser;
    private int price;

    public long getCallId() {
        return callId;
    }

    public UserModel getFromUser() {
        return fromUser;
    }

    public UserModel getToUser() {
        return toUser;
    }

    public int getPrice() {
        return price;
    }
}
