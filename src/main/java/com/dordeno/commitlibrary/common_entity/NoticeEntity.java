/*
 * A platform notice whose sender reuses UserInfoEntity, the same type PrefsHelper.saveUser stores.
 */
package com.dordeno.commitlibrary.common_entity;

/**
 * 平台通知：标题、内容、时间（秒）与发送者
 */
public class NoticeEntity {

    private String title;
    private String body;
    private long ctime;
    private UserInfoEntity user;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public long getCtime() {
        return ctime;
    }

    public UserInfoEntity getUser() {
        return user;
    }
}
