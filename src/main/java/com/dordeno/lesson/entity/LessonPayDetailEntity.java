/*
 * Serializable holder for the details shown when a course is bought: course id, buyer, cover,
 * title, terms and price. All fields start at their defaults and change only through the setters.
 */
package com.dordeno.lesson.entity;

import java.io.Serializable;

public class LessonPayDetailEntity implements Serializable {

    private int courseId;//课程ID

    private String buyUser;//购买用户
    private String lessonAttach;//课程图片
    private String lessonTitle;//课程标题
    private String lessonTerm;//调整条件
    /**
     * An int here, while the course types keep their prices in fields of other names and types.
     */
    private int lessonPrice;//课程价格

    /**
     * Leaves every field at 0 or null; callers fill the values through the setters afterwards.
     */
    public LessonPayDetailEntity() {
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getBuyUser() {
        return buyUser;
    }

    public void setBuyUser(String buyUser) {
        this.buyUser = buyUser;
    }

    public String getLessonAttach() {
        return lessonAttach;
    }

    public void setLessonAttach(String lessonAttach) {
        this.lessonAttach = lessonAttach;
    }

    public String getLessonTitle() {
        return lessonTitle;
    }

    public void setLessonTitle(String lessonTitle) {
        this.lessonTitle = lessonTitle;
    }

    public String getLessonTerm() {
        return lessonTerm;
    }

    public void setLessonTerm(String lessonTerm) {
        this.lessonTerm = lessonTerm;
    }

    public int getLessonPrice() {
        return lessonPrice;
    }

    public void setLessonPrice(int lessonPrice) {
        this.lessonPrice = lessonPrice;
    }
}
