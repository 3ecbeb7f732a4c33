package com.dordeno.find.entity;

import com.dordeno.commitlibrary.common_entity.VideoEntity;

import java.io.Serializable;

/**
 * The article of the news detail: title, HTML content, its video (empty fields when it has none),
 * counts and whether the user liked it. Field names match the response keys.
 */
public class NewsInfoEntity implements Serializable {
    private String title;
    private String content;
    /**
     * Holds a VideoEntity even when there is no video; check its fields rather than null.
     */
    private VideoEntity video_attach;
    private int reply_count;
    private int digg_count;
    /**
     * No setters in this class; every value comes from the response.
     */
    private int is_digg;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public VideoEntity getVideo_attach() {
        return video_attach;
    }

    public int getReply_count() {
        return reply_count;
    }

    public int getDigg_count() {
        return digg_count;
    }

    public int getIs_digg() {
        return is_digg;
    }
}
