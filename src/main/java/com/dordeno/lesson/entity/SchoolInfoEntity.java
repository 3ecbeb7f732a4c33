/*
 * Carries only the name of the school that runs a course.
 */
package com.dordeno.lesson.entity;

import java.io.Serializable;

/**
 * 开课学校
 */
public class SchoolInfoEntity implements Serializable {

    private String school_name;

    public String getSchool_name() {
        return school_name;
    }
}
