/*
 * A read-only serializable summary that FragmentPresenter parses from the tabme response and hands
 * to OwnFragment.setDate. It bundles a fee list with maxFee, the leftGold and coin balances,
 * hasFace, two notice strings and the user as a nested UserModel.
 */
package com.quavivan.sheng.model;

import java.io.Serializable;
import java.util.List;

public class TabMeModel implements Serializable {

    private List<Integer> fees;
    private int maxFee;
    private long leftGold;
    private long coin;
    private int hasFace;
    private String taskNotice;
    private String vipInfo;
    private UserModel userInfo;

    public List<Integer> getFees() {
        return fees;
    }

    public int getMaxFee() {
        return maxFee;
    }

    public long getLeftGold() {
        return leftGold;
    }

    public long getCoin() {
        return coin;
    }

    public int getHasFace() {
        return hasFace;
    }

    public String getTaskNotice() {
        return taskNotice;
    }

    public String getVipInfo() {
        return vipInfo;
    }

    public UserModel getUserInfo() {
        return userInfo;
    }
}
