/*
 * Read-only share content: a large image, a title, a description, a web page link and a thumbnail.
 * There are no setters or constructor arguments, so nothing in this class assigns the fields. It
 * is Serializable, so it can be passed whole between screens.
 */
package com.dordeno.commitlibrary.common_entity;

import java.io.Serializable;

/**
 * 分享内容
 */
public class ShareDataEntity implements Serializable {

    private String share_image_url;
    private String share_title;
    private String share_description;
    private String share_wap_url;
    private String share_thumb_url;

    public String getShare_image_url() {
        return share_image_url;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_description() {
        return share_description;
    }

    public String getShare_wap_url() {
        return share_wap_url;
    }

    public String getShare_thumb_url() {
        return share_thumb_url;
    }
}
