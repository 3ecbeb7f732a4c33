package com.dordeno.find.entity;

import com.dordeno.commitlibrary.common_entity.ShareDataEntity;
import com.dordeno.commitlibrary.common_entity.UserInfoEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A comment on a news item, or a reply to one: its author, text, time (epoch seconds), likes and
 * replies. The reply detail also carries its replies in commentList and the share data. Field
 * names match the response keys.
 */
public class CommentEntity implements Serializable {
    private int reply_id;
    private int news_id;
    private UserInfoEntity user;
    private String content;
    /**
     * Seconds: multiply by 1000 for a millisecond time, so 60 becomes 60000.
     */
    private long ctime;
    private int digg_count;
    private int is_digg;
    private int reply_count;
    /**
     * Each item has the same shape, so a reply may carry its own list.
     */
    private List<CommentEntity> commentList;
    private ShareDataEntity share_data;

    public int getReply_id() {
        return reply_id;
    }

    public int getNews_id() {
        return news_id;
    }

    public UserInfoEntity getUser() {
        return user;
    }

    public String getContent() {
        return content;
    }

    public long getCtime() {
        return ctime;
    }

    public int getDigg_count() {
        return digg_count;
    }

    /**
     * Only the like and reply counts and the liked flag have setters; other fields come only from
     * the response.
     */
    public void setDigg_count(int digg_count) {
        this.digg_count = digg_count;
    }

    public int getIs_digg() {
        return is_digg;
    }

    public void setIs_digg(int is_digg) {
        this.is_digg = is_digg;
    }

    public int getReply_count() {
        return reply_count;
    }

    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
    }

    public List<CommentEntity> getCommentList() {
        return commentList;
    }

    public ShareDataEntity getShare_data() {
        return share_data;
    }
}
