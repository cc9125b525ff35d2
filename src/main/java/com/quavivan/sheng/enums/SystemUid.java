/*
 * Fixed system account ids, each read through getUserId as a long.
 */
package com.quavivan.sheng.enums;

/**
 * System accounts that appear as IM peers.
 */
public enum SystemUid {
    DYNAMIC(100001L);

    private final long userId;

    SystemUid(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
