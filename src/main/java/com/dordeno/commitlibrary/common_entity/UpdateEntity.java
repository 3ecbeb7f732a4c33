/*
 * Version-update result with two int flags (a new version exists, the update is forced), the
 * update text and the download URL, all read through getters. Unlike several sibling entities it
 * is not Serializable.
 */
package com.dordeno.commitlibrary.common_entity;

/**
 * 版本更新
 */
public class UpdateEntity {

    private int have_new_version;
    private int is_force;
    private String content;
    private String app_url;

    public int getHave_new_version() {
        return have_new_version;
    }

    public int getIs_force() {
        return is_force;
    }

    public String getContent() {
        return content;
    }

    public String getApp_url() {
        return app_url;
    }
}
