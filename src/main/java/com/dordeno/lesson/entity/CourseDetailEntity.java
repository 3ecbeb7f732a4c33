/*
 * Serializable data holder for one course's detail. It links to the buyer's order record, the
 * cover attachment, the teacher list, the section list, the share data and a list of
 * characteristics. Each accessor reads or writes its field directly, with no checks or conversion.
 * Unset int fields read as 0 and unset object fields read as null. When the object is written with
 * Java serialization, every non-null object it reaches must also be Serializable.
 */
package com.dordeno.lesson.entity;

import com.dordeno.commitlibrary.common_entity.AttachEntity;
import com.dordeno.commitlibrary.common_entity.ShareDataEntity;
import com.dordeno.commitlibrary.common_entity.TeacherInfoEntity;

import java.io.Serializable;
import java.util.List;

public class CourseDetailEntity implements Serializable {

    private int course_id;
    private int cat_id;
    private String title;
    private String content;
    /**
     * An int here, while CourseInfoEntity keeps its field of the same name as a String. Copying
     * the value between the two types needs a conversion.
     */
    private int fictitious_amount_price;
    private String have_term;
    private int subscribe_count;
    private int add_mid;
    private int status;
    private int image_attach_id;
    private int all_num;
    private int issue_count;

    /**
     * A raw int flag; no getter interprets it.
     */
    private int is_my;
    private String teaching_type;
    private int try_time;

    /**
     * Nested order record, which can itself carry a CourseInfoEntity through course_info.
     */
    private CourseOrderItemEntity order_info;
    private AttachEntity cover_attach;
    /**
     * Each entry supplies one row of LessonCharacteristicDialog: its title and its content.
     */
    private List<CharacteristicEntity> characteristic;
    private List<TeacherInfoEntity> teacher_info;
    /**
     * Section entries of the course, returned as is by getDetail.
     */
    private List<CourseSectionEntity> detail;

    private ShareDataEntity share_data;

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

    public int getFictitious_amount_price() {
        return fictitious_amount_price;
    }

    public void setFictitious_amount_price(int fictitious_amount_price) {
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

    public String getHave_term() {
        return have_term;
    }

    public void setHave_term(String have_term) {
        this.have_term = have_term;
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

    public int getAll_num() {
        return all_num;
    }

    public void setAll_num(int all_num) {
        this.all_num = all_num;
    }

    public int getIs_my() {
        return is_my;
    }

    public void setIs_my(int is_my) {
        this.is_my = is_my;
    }

    public CourseOrderItemEntity getOrder_info() {
        return order_info;
    }

    public void setOrder_info(CourseOrderItemEntity order_info) {
        this.order_info = order_info;
    }

    public AttachEntity getCover_attach() {
        return cover_attach;
    }

    public void setCover_attach(AttachEntity cover_attach) {
        this.cover_attach = cover_attach;
    }

    public String getTeaching_type() {
        return teaching_type;
    }

    public void setTeaching_type(String teaching_type) {
        this.teaching_type = teaching_type;
    }

    public int getTry_time() {
        return try_time;
    }

    public void setTry_time(int try_time) {
        this.try_time = try_time;
    }

    /**
     * Returns the stored list itself, not a copy, so callers that change it change this object.
     */
    public List<CourseDetailEntity.CharacteristicEntity> getCharacteristic() {
        return characteristic;
    }

    public void setCharacteristic(List<CourseDetailEntity.CharacteristicEntity> characteristic) {
        this.characteristic = characteristic;
    }

    /**
     * Static nested type, so it can be created and serialized without an outer CourseDetailEntity
     * instance. Both fields are plain strings, and either may be null.
     */
    public static class CharacteristicEntity implements Serializable{
        private String title;
        private String content;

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
    }

    public List<TeacherInfoEntity> getTeacher_info() {
        return teacher_info;
    }

    public void setTeacher_info(List<TeacherInfoEntity> teacher_info) {
        this.teacher_info = teacher_info;
    }

    public List<CourseSectionEntity> getDetail() {
        return detail;
    }

    public void setDetail(List<CourseSectionEntity> detail) {
        this.detail = detail;
    }

    public ShareDataEntity getShare_data() {
        return share_data;
    }

    public void setShare_data(ShareDataEntity share_data) {
        this.share_data = share_data;
    }


}
