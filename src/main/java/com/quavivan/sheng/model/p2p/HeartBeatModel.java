/*
 * A read-only serializable pair of an int price and a long leftGold.
 */
package com.quavivan.sheng.model.p2p;

import java.io.Serializable;

public class HeartBeatModel implements Serializable {

    private int price;
    private long leftGold;

    public int getPrice() {
        return price;
    }

    public long getLeftGold() {
        return leftGold;
    }
}
