/*
 * An ad or announcement item: BannerAdapter uses image_url, jump_type and link for display and
 * taps, and title and ctime travel with them.
 */
package com.dordeno.commitlibrary.common_entity;

/**
 * 广告/公告
 */
public class AdAnnouncementEntity {

    private String jump_type;
    private String image_url;
    private String link;
    private String title;
    private long ctime;

    public String getJump_type() {
        return jump_type;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public long getCtime() {
        return ctime;
    }
}
