/*
 * Wraps one page of the news list returned by getNewsList; list holds that page's rows.
 */
package com.dordeno.find.entity;

import java.io.Serializable;
import java.util.List;

public class NewsListComEntity implements Serializable {
    private List<NewsItemEntity> list;

    public List<NewsItemEntity> getList() {
        return list;
    }

    public void setList(List<NewsItemEntity> list) {
        this.list = list;
    }
}
