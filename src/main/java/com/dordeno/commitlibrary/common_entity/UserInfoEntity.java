/*
 * Profile of a user: session token, numeric id, phone, nickname, avatar, signature string, sex,
 * region, introduction, unread notice count and teacher flag. Every field has only a getter except
 * the token, which is the one value callers can replace after the object exists. It is not
 * Serializable.
 */
package com.dordeno.commitlibrary.common_entity;

/**
 * 用户信息
 */
public class UserInfoEntity {

    private String token;
    private int uid;
    private String mobile;
    private String nickname;
    private String headimgurl;
    private String user_sig;
    /**
     * 性别：0 未设置，1 男，2 女
     */
    private int sex;
    /**
     * Province, city and area are numeric codes; their display names are held separately in the
     * matching *_name fields.
     */
    private int province;
    private int city;
    private int area;
    private String province_name;
    private String city_name;
    private String area_name;
    private String introduction;
    /**
     * Count of unread platform notices as it was when this object was filled; nothing here updates
     * it.
     */
    private int unread_platform_notice_count;
    /**
     * 1：教师，可以创建课堂
     */
    private int is_teacher;

    public String getToken() {
        return token;
    }

    /**
     * The only mutator, so a refreshed token can be stored without rebuilding the rest of the
     * profile.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public int getUid() {
        return uid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUser_sig() {
        return user_sig;
    }

    public int getSex() {
        return sex;
    }

    public int getProvince() {
        return province;
    }

    public int getCity() {
        return city;
    }

    public int getArea() {
        return area;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getUnread_platform_notice_count() {
        return unread_platform_notice_count;
    }

    public int getIs_teacher() {
        return is_teacher;
    }
}
