/*
 * One page of the teacher's live list; each row is a TeacherLiveEntity.
 */
package com.dordeno.classroom.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 老师直播列表的一页
 */
public class TeacherLiveListEntity implements Serializable {

    private List<TeacherLiveEntity> lists;

    public List<TeacherLiveEntity> getLists() {
        return lists;
    }
}
