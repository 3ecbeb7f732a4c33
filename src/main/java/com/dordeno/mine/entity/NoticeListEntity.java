/*
 * Wraps one page of platform notices.
 */
package com.dordeno.mine.entity;

import com.dordeno.commitlibrary.common_entity.NoticeEntity;

import java.util.List;

/**
 * 一页平台通知
 */
public class NoticeListEntity {

    private List<NoticeEntity> list;

    public List<NoticeEntity> getList() {
        return list;
    }
}
