/*
 * Describes one row of the news list, as received inside NewsListComEntity from getNewsList, plus
 * a local read flag. getItemType picks the row kind for a multi-type BaseQuickAdapter from which
 * attachment URLs are present. It always reads video_attach and reads cover_attach only when the
 * video check fails, so both objects must be non-null when it is called. NewsListFragment sets the
 * read flag when the row is tapped.
 */
package com.dordeno.find.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dordeno.commitlibrary.common_entity.AttachEntity;
import com.dordeno.commitlibrary.common_entity.VideoEntity;

import java.io.Serializable;

public class NewsItemEntity implements MultiItemEntity, Serializable {
    /**
     * The item types getItemType returns.
     */
    public static final int NO_TEXT_AND_VIDEO = 3;
    /**
     * Item type for a row that has a cover image URL but no complete video attachment.
     */
    public static final int TEXT = 1;
    /**
     * Item type for a row whose video attachment has both a video URL and a cover image URL.
     */
    public static final int VIDEO = 2;
    private int cat_id;
    private String category_name;
    private AttachEntity cover_attach;
    private int ctime;
    private int digg_count;
    private int image_attach_id;
    private int news_id;
    private int read_count;
    private int reply_count;
    private String title;
    private VideoEntity video_attach;
    private int video_id;
    /**
     * Local flag, false for each newly built item; NewsListFragment sets it when the row is tapped
     * and then refreshes the list.
     */
    private boolean read = false;

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    /**
     * The video check comes first, then the cover image. Example: video_url set, cover_image_url
     * null and cover img_url set gives TEXT (1); all three null gives NO_TEXT_AND_VIDEO (3).
     */
    @Override
    public int getItemType() {
        if (video_attach.getVideo_url() != null && video_attach.getCover_image_url() != null) {
            return VIDEO;
        }
        if (cover_attach.getImg_url() != null) {
            return TEXT;
        }
        return NO_TEXT_AND_VIDEO;
    }

    public int getNews_id() {
        return news_id;
    }

    public void setNews_id(int news_id) {
        this.news_id = news_id;
    }

    public int getCat_id() {
        return cat_id;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImage_attach_id() {
        return image_attach_id;
    }

    public void setImage_attach_id(int image_attach_id) {
        this.image_attach_id = image_attach_id;
    }

    public int getVideo_id() {
        return video_id;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }

    public int getRead_count() {
        return read_count;
    }

    public void setRead_count(int read_count) {
        this.read_count = read_count;
    }

    public int getDigg_count() {
        return digg_count;
    }

    public void setDigg_count(int digg_count) {
        this.digg_count = digg_count;
    }

    public int getReply_count() {
        return reply_count;
    }

    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
    }

    public int getCtime() {
        return ctime;
    }

    public void setCtime(int ctime) {
        this.ctime = ctime;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public VideoEntity getVideo_attach() {
        return video_attach;
    }

    public void setVideo_attach(VideoEntity video_attach) {
        this.video_attach = video_attach;
    }

    public AttachEntity getCover_attach() {
        return cover_attach;
    }

    public void setCover_attach(AttachEntity cover_attach) {
        this.cover_attach = cover_attach;
    }
}
