/*
 * A serializable user record with three nested read-only types: VipModel, AppraisalTagModel and
 * LevelPrivilegeModel. Only userId, nick, face, sex, hasFollow and mode have setters.
 * UserDao.getUser fills the first four from its cache and leaves every other field at its Java
 * default (0, false or null).
 */
package com.quavivan.sheng.model;

import java.io.Serializable;
import java.util.List;

/**
 * A user as the server sends it (API.md). Colours of appraisal tags are hex without "#".
 */
public class UserModel implements Serializable {

    private long userId;
    private String nick;
    private String face;
    private int sex;
    private String birth;
    private int grade;
    private int state;
    private boolean real;
    private int fee;
    private String token;
    private String soundRecord;
    private long soundRecordTime;
    /**
     * A boxed Long, unlike the other numeric fields, so it can be null as well as a number.
     */
    private Long groupId;
    private long wealth;
    private long follows;
    private long charm;
    private boolean hasFollow;
    private String sign;
    private VipModel vipModel;
    private String eventDesc;
    private int mode;
    private int chatting;
    private int newFlag;
    private String score;
    /**
     * Null unless it is set. The getter returns the list itself, not a copy.
     */
    private List<AppraisalTagModel> appraisalTags;
    private LevelPrivilegeModel levelPrivilegeModel;

    public long getUserId() {
        return userId;
    }

    /**
     * Used by UserDao.getUser, which sets the id from its query argument rather than from a
     * column.
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirth() {
        return birth;
    }

    public int getGrade() {
        return grade;
    }

    public int getState() {
        return state;
    }

    public boolean isReal() {
        return real;
    }

    public int getFee() {
        return fee;
    }

    public String getToken() {
        return token;
    }

    public String getSoundRecord() {
        return soundRecord;
    }

    public long getSoundRecordTime() {
        return soundRecordTime;
    }

    public Long getGroupId() {
        return groupId;
    }

    public long getWealth() {
        return wealth;
    }

    public long getFollows() {
        return follows;
    }

    public long getCharm() {
        return charm;
    }

    public boolean isHasFollow() {
        return hasFollow;
    }

    public void setHasFollow(boolean hasFollow) {
        this.hasFollow = hasFollow;
    }

    public String getSign() {
        return sign;
    }

    public VipModel getVipModel() {
        return vipModel;
    }

    public String getEventDesc() {
        return eventDesc;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getChatting() {
        return chatting;
    }

    public int getNewFlag() {
        return newFlag;
    }

    public String getScore() {
        return score;
    }

    public List<AppraisalTagModel> getAppraisalTags() {
        return appraisalTags;
    }

    public LevelPrivilegeModel getLevelPrivilegeModel() {
        return levelPrivilegeModel;
    }

    /**
     * vip is an int and icon is a string. No range is enforced on vip.
     */
    public static class VipModel implements Serializable {

        private int vip;
        private String icon;

        public int getVip() {
            return vip;
        }

        public String getIcon() {
            return icon;
        }
    }

    /**
     * Prepend "#" to fontColor and backGroundColor before passing them to Color.parseColor, which
     * expects it.
     */
    public static class AppraisalTagModel implements Serializable {

        private String tagName;
        private String fontColor;
        private String backGroundColor;

        public String getTagName() {
            return tagName;
        }

        public String getFontColor() {
            return fontColor;
        }

        public String getBackGroundColor() {
            return backGroundColor;
        }
    }

    public static class LevelPrivilegeModel implements Serializable {

        /**
         * A double returned as stored, with no rounding or range check here.
         */
        private double discountProportion;

        public double getDiscountProportion() {
            return discountProportion;
        }
    }
}
