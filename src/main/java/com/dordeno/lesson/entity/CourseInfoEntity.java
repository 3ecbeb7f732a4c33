/*
 * Serializable data holder for a course summary. It is reached from CourseOrderItemEntity through
 * course_info, and it carries the cover attachment, school info and teachers. The accessors only
 * get and set fields, so int fields default to 0 and object fields default to null. Any non-null
 * nested object must also be Serializable, or Java serialization of the graph fails.
 */
package com.dordeno.lesson.entity;

import com.dordeno.commitlibrary.common_entity.AttachEntity;
import com.dordeno.commitlibrary.common_entity.TeacherInfoEntity;

import java.io.Serializable;
import java.util.List;

public class CourseInfoEntity implements Serializable {

    private int course_id;
    private int cat_id;
    private String title;
    private String content;
    /**
     * A String here, unlike the int field of the same name in CourseDetailEntity.
     */
    private String fictitious_amount_price;
    private int issue_count;
    private int image_attach_id;
    private String have_term;
    private int subscribe_count;
    /**
     * ctime and modify_time are int here, while CourseOrderItemEntity keeps ctime as a long.
     * Moving a value from that long into this int truncates it.
     */
    private int ctime;
    private int add_mid;
    private int status;
    private int modify_time;
    private int all_num;
    /**
     * Sort value kept as given; nothing in this type orders anything by it.
     */
    private int sort;
    private AttachEntity cover_attach;
    /**
     * Only this course type holds school info; the order record keeps school_id and school_name as
     * flat fields instead.
     */
    private SchoolInfoEntity school_info;
    private List<TeacherInfoEntity> teacher_info;

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public int getCat_id() {
        return cat_id;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFictitious_amount_price() {
        return fictitious_amount_price;
    }

    public void setFictitious_amount_price(String fictitious_amount_price) {
        this.fictitious_amount_price = fictitious_amount_price;
    }

    public int getIssue_count() {
        return issue_count;
    }

    public void setIssue_count(int issue_count) {
        this.issue_count = issue_count;
    }

    public int getImage_attach_id() {
        return image_attach_id;
    }

    public void setImage_attach_id(int image_attach_id) {
        this.image_attach_id = image_attach_id;
    }

    public int getSubscribe_count() {
        return subscribe_count;
    }

    public void setSubscribe_count(int subscribe_count) {
        this.subscribe_count = subscribe_count;
    }

    public int getAdd_mid() {
        return add_mid;
    }

    public void setAdd_mid(int add_mid) {
        this.add_mid = add_mid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCtime() {
        return ctime;
    }

    public void setCtime(int ctime) {
        this.ctime = ctime;
    }

    public int getModify_time() {
        return modify_time;
    }

    public void setModify_time(int modify_time) {
        this.modify_time = modify_time;
    }

    public int getAll_num() {
        return all_num;
    }

    public void setAll_num(int all_num) {
        this.all_num = all_num;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public SchoolInfoEntity getSchool_info() {
        return school_info;
    }

    public void setSchool_info(SchoolInfoEntity school_info) {
        this.school_info = school_info;
    }

    public String getHave_term() {
        return have_term;
    }

    public void setHave_term(String have_term) {
        this.have_term = have_term;
    }

    public AttachEntity getCover_attach() {
        return cover_attach;
    }

    public void setCover_attach(AttachEntity cover_attach) {
        this.cover_attach = cover_attach;
    }

    /**
     * Returns the stored list itself; a caller that edits it edits this course's list.
     */
    public List<TeacherInfoEntity> getTeacher_info() {
        return teacher_info;
    }

    public void setTeacher_info(List<TeacherInfoEntity> teacher_info) {
        this.teacher_info = teacher_info;
    }

}
