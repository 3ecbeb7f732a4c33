/*
 * Holds the payload of the news detail response that FindRetrofitService.getNewsInfo wraps in a
 * ResultObject: the article, its reply list, a reply-order string and the share data. Its private
 * fields are reached only through plain getters and setters. Being Serializable lets the whole
 * payload travel inside an Intent or Bundle.
 */
package com.dordeno.find.entity;

import com.dordeno.commitlibrary.common_entity.ShareDataEntity;

import java.io.Serializable;
import java.util.List;

public class NewsInfoComEntity implements Serializable {
    private NewsInfoEntity news;
    private List<CommentEntity> reply_list;
    private String reply_order;
    private ShareDataEntity share_data;

    public NewsInfoEntity getNews() {
        return news;
    }

    public void setNews(NewsInfoEntity news) {
        this.news = news;
    }

    public List<CommentEntity> getReply_list() {
        return reply_list;
    }

    public void setReply_list(List<CommentEntity> reply_list) {
        this.reply_list = reply_list;
    }

    public String getReply_order() {
        return reply_order;
    }

    public void setReply_order(String reply_order) {
        this.reply_order = reply_order;
    }

    public ShareDataEntity getShare_data() {
        return share_data;
    }

    public void setShare_data(ShareDataEntity share_data) {
        this.share_data = share_data;
    }
}
