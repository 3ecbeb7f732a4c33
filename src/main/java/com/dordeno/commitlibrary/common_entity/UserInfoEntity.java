package com.dordeno.commitlibrary.common_entity;

/**
 * 用户信息
 */
public class UserInfoEntity {

    private String token;
    private int uid;
    private String nickname;
    private String headimgurl;
    private String user_sig;

    public String getToken() {
        return token;
    }

    public int getUid() {
        return uid;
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
}
