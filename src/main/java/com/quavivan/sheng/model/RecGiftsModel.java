/*
 * A serializable wrapper for a list of GiftModel. getGiftList returns the list itself, not a copy.
 */
package com.quavivan.sheng.model;

import java.io.Serializable;
import java.util.List;

public class RecGiftsModel implements Serializable {

    private List<GiftModel> giftList;

    public List<GiftModel> getGiftList() {
        return giftList;
    }
}
