/*
 * One chapter of a course catalogue: its id, title and sections, exposed through getters only.
 */
package com.dordeno.lesson.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 课程目录的一章及其小节
 */
public class CourseSectionEntity implements Serializable {

    private int section_id;
    private String section_title;
    private List<CourseSectionListEntity> lists;

    public int getSection_id() {
        return section_id;
    }

    public String getSection_title() {
        return section_title;
    }

    public List<CourseSectionListEntity> getLists() {
        return lists;
    }
}
