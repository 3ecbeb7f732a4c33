/*
 * Wraps one list of order items. The accessors are named getList and setList, although the field
 * is lists.
 */
package com.dordeno.lesson.entity;

import java.util.List;

public class CourseOrderListEntity {
    private List<CourseOrderItemEntity> lists;

    public List<CourseOrderItemEntity> getList() {
        return lists;
    }

    public void setList(List<CourseOrderItemEntity> lists) {
        this.lists = lists;
    }
}
