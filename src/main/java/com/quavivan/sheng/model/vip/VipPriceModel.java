/*
 * A read-only serializable price entry with icon, title and desc strings plus three ints:
 * initPrice, price and presented. This class neither checks nor computes any relation among the
 * three ints.
 */
package com.quavivan.sheng.model.vip;

import java.io.Serializable;

public class VipPriceModel implements Serializable {

    private String icon;
    private String title;
    private String desc;
    private int initPrice;
    private int price;
    private int presented;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public int getInitPrice() {
        return initPrice;
    }

    public int getPrice() {
        return price;
    }

    public int getPresented() {
        return presented;
    }
}
