/*
 * Fetches one target user's profile as seen by the signed-in user and spreads the single answer
 * over the screen's bind methods: header, room, chat button, guards, gifts, then dynamics. The
 * gifts binder gets true with the data on success and false with null on failure, so it can show
 * either the gifts or its retry text. Dynamics are cut to the first four before binding.
 */
package com.quavivan.sheng.request;

import com.quavivan.sheng.UserManager;
import com.quavivan.sheng.activity.PersonInfoActivity;
import com.quavivan.sheng.model.GuardModel;
import com.quavivan.sheng.model.RecGiftsModel;
import com.quavivan.sheng.model.UserModel;
import com.quavivan.sheng.model.dynamic.DynamicModel;
import com.quavivan.sheng.model.room.GroupModel;
import com.quavivan.sheng.net.okhttp.OkHttpUtils;
import com.quavivan.sheng.util.JsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads one user's profile (/user/profile) and fills the screen: header, room, guards, gifts and
 * up to four dynamics (the screen has four slots). A failure shows its message and the gift retry
 * text.
 */
public class PersonInfoRequest {
    private PersonInfoActivity activity;

    public PersonInfoRequest(PersonInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * userId is the profile to show and goes as targetId; the signed-in user's id goes as userId.
     */
    public void load(long userId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(UserManager.getUser().getUserId()));
        params.put("targetId", String.valueOf(userId));
        OkHttpUtils.getInstance().post("user/profile", params, activity, new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(String data) {
                Profile profile = JsonUtil.Json2Object(data, Profile.class);
                activity.bindUserInfo(profile.user);
                activity.bindRoom(profile.room);
                // The same room object drives both the room view and the chat button.
                activity.bindChatButton(profile.room);
                activity.bindGuards(profile.guards);
                activity.bindGifts(true, profile.gifts);
                // Null dynamics pass through unchanged. A list of, say, 6 becomes a view of its
                // first 4, while lists of 4 or fewer stay as they are.
                if (profile.dynamics != null && profile.dynamics.size() > 4) {
                    profile.dynamics = profile.dynamics.subList(0, 4);
                }
                activity.bindDynamics(profile.dynamics);
            }

            @Override
            public void onFailure(String msg) {
                activity.showToast(msg);
                // Only the gifts part is told of the failure; the other bind methods are not
                // called, so those views keep what they showed.
                activity.bindGifts(false, null);
            }
        });
    }

    /**
     * The answer's data.
     */
    static class Profile {
        UserModel user;
        GroupModel room;
        List<GuardModel> guards;
        RecGiftsModel gifts;
        List<DynamicModel> dynamics;
    }
}
