/*
 * Serializable pair of lists: LiveListEntity items for the head and CourseOrderItemEntity items
 * for the content, read and written through plain getters and setters.
 */
package com.dordeno.lesson.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MineLessonListEntity implements Serializable {
    private List<LiveListEntity> headData;
    private List<CourseOrderItemEntity> contentData;

    /**
     * A null content list is replaced with an empty ArrayList, so getContentData returns non-null
     * until setContentData stores null; headData is kept exactly as given and may be null.
     */
    public MineLessonListEntity(List<LiveListEntity> headData, List<CourseOrderItemEntity> contentData) {
        this.headData = headData;
        if (contentData == null) {
            this.contentData = new ArrayList<>();
        } else {
            this.contentData = contentData;
        }
    }

    public List<LiveListEntity> getHeadData() {
        return headData;
    }

    public void setHeadData(List<LiveListEntity> headData) {
        this.headData = headData;
    }

    public List<CourseOrderItemEntity> getContentData() {
        return contentData;
    }

    public void setContentData(List<CourseOrderItemEntity> contentData) {
        this.contentData = contentData;
    }
}
