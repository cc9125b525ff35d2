/*
 * Static speaker flag, shared by every instance and every screen that reads it.
 */
package com.quavivan.sheng.activity.fragment;

import android.support.v4.app.Fragment;

/**
 * The room voice chat; it keeps the speaker flag that the one-to-one call shares.
 */
public class RoomVoiceChatFragment extends Fragment {

    public static boolean speakerEnabled;
}
