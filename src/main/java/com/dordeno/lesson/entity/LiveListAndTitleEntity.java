/*
 * One row of the live list. The constructor used fixes both the row type and which field is set.
 */
package com.dordeno.lesson.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 直播列表的一行：日期标题（类型 0）或一场直播（类型 1）
 */
public class LiveListAndTitleEntity implements MultiItemEntity {

    private String time;
    private LiveListEntity.LiveLists mLiveLists;
    /**
     * A row built from a time has type 0, with no live entry. A row built from a live entry has
     * type 1, with no time. The getter for the missing field returns null.
     */
    private final int itemType;

    public LiveListAndTitleEntity(String time) {
        this.time = time;
        this.itemType = 0;
    }

    public LiveListAndTitleEntity(LiveListEntity.LiveLists liveLists) {
        this.mLiveLists = liveLists;
        this.itemType = 1;
    }

    public String getTime() {
        return time;
    }

    public LiveListEntity.LiveLists getmLiveLists() {
        return mLiveLists;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
