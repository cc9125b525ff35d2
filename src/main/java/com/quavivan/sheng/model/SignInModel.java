/*
 * A read-only serializable sign-in result holding count, gold, signGoldAdded, signMessage and
 * taskId. It has no setters and no derived values.
 */
package com.quavivan.sheng.model;

import java.io.Serializable;

public class SignInModel implements Serializable {

    private int count;
    private int gold;
    private int signGoldAdded;
    private String signMessage;
    private long taskId;

    public int getCount() {
        return count;
    }

    public int getGold() {
        return gold;
    }

    public int getSignGoldAdded() {
        return signGoldAdded;
    }

    public String getSignMessage() {
        return signMessage;
    }

    public long getTaskId() {
        return taskId;
    }
}
