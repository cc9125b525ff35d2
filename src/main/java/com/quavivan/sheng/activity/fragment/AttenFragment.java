package com.quavivan.sheng.activity.fragment;

/**
 * Square page 关注: the rooms of the users I follow (/rooms type 2).
 */
public class AttenFragment extends RecommendFragment {

    public AttenFragment() {
        type = 2;
    }
}
