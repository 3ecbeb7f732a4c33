/*
 * Serializable, read-only record of a teacher's name, avatar URL and description. Only getters
 * exist, so nothing here assigns the fields.
 */
package com.dordeno.commitlibrary.common_entity;

import java.io.Serializable;

/**
 * 讲师：姓名、头像、简介
 */
public class TeacherInfoEntity implements Serializable {

    private String teacher_name;
    private String headimgurl;
    private String description;

    public String getTeacher_name() {
        return teacher_name;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getDescription() {
        return description;
    }
}
