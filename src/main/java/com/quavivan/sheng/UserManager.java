package com.quavivan.sheng;

import com.quavivan.sheng.model.CallModel;
import com.quavivan.sheng.model.UserModel;
import com.quavivan.sheng.util.JsonUtil;
import com.quavivan.sheng.util.PropertiesUtil;

/**
 * Session state: the signed-in user (stored as JSON under SpKey.USER) and what the screens share.
 */
public class UserManager {

    public static int versionCode;
    public static Object pendingData;
    public static long leftGold;
    public static CallModel currentCall;
    public static Long groupId;
    public static int currentPage;
    private static UserModel user;
    private static UserModel.LevelPrivilegeModel levelPrivilege;

    public static UserModel getUser() {
        if (user == null) {
            user = JsonUtil.Json2Object(PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.USER, ""), UserModel.class);
        }
        return user;
    }

    public static void setUser(UserModel userModel) {
        user = userModel;
        PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.USER, userModel == null ? "" : JsonUtil.Object2Json(userModel));
    }

    public static void setCurrentPage(int page) {
        currentPage = page;
    }

    public static void setLevelPrivilege(UserModel.LevelPrivilegeModel model) {
        levelPrivilege = model;
    }

    public static UserModel.LevelPrivilegeModel getLevelPrivilege() {
        return levelPrivilege;
    }

    public static void setGroupId(Long id) {
        groupId = id;
    }
}
