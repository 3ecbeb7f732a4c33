/*
 * Serializable video attachment holding four strings: an object URL, the playback URL, the cover
 * image URL and an image path. All are read-only through getters.
 */
package com.dordeno.commitlibrary.common_entity;

import java.io.Serializable;

/**
 * 视频附件：播放地址与封面图
 */
public class VideoEntity implements Serializable {

    private String object_url;
    private String video_url;
    private String cover_image_url;
    private String image_path;

    public String getObject_url() {
        return object_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getCover_image_url() {
        return cover_image_url;
    }

    public String getImage_path() {
        return image_path;
    }
}
