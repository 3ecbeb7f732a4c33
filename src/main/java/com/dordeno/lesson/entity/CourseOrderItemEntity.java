/*
 * Serializable record of one course order for one user. It holds order identity, buyer fields,
 * order and refund states, progress through the course (learn counters and the last section and
 * detail reached with their names), and a nested CourseInfoEntity. The accessors do plain reads
 * and writes with no validation. Amounts are Strings, times are longs and states are ints, and
 * none of them is parsed or checked here. It appears both as CourseDetailEntity.order_info and as
 * an item of CourseOrderListEntity.
 */
package com.dordeno.lesson.entity;

import com.dordeno.commitlibrary.common_entity.AttachEntity;
import com.dordeno.commitlibrary.common_entity.TeacherInfoEntity;

import java.io.Serializable;
import java.util.List;

public class CourseOrderItemEntity implements Serializable {

    private int subscribe_id;
    private String order_sn;
    /**
     * Money values in this type (fictitious_amount, course_price, refund_amount) are Strings. Any
     * arithmetic on them needs parsing first.
     */
    private String fictitious_amount;
    private int school_id;
    private String school_name;
    private int course_id;
    private String course_name;
    private String course_price;
    private int cat_id;
    private int uid;
    private String username;
    private int sex;
    private String mobile;
    /**
     * order_state and refund_state are raw ints; this type gives no meaning to their values.
     */
    private int order_state;

    private int refund_state;
    private String refund_amount;
    /**
     * Played ids are kept as one String; this type never splits or counts them.
     */
    private String played_dids;
    private int learn_days;
    private int learn_times;
    /**
     * The last section and last detail are each stored as an id and a name. The setters do not
     * keep a pair in step, so updating one field of a pair leaves the other as it was.
     */
    private int last_section_id;
    private String last_section_name;
    private int last_detail_id;
    private String last_detail_name;
    /**
     * Time fields here are longs, while CourseInfoEntity stores its ctime as an int.
     */
    private long last_play_time;
    private int is_del;
    private long ctime;
    private long last_modify_time;
    private String have_term;
    private AttachEntity cover_attach;
    private List<TeacherInfoEntity> teacher_info;
    /**
     * Nested course summary. When it is present, the order is serialized together with the nested
     * object.
     */
    private CourseInfoEntity course_info;

    public int getSubscribe_id() {
        return subscribe_id;
    }

    public void setSubscribe_id(int subscribe_id) {
        this.subscribe_id = subscribe_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getFictitious_amount() {
        return fictitious_amount;
    }

    public void setFictitious_amount(String fictitious_amount) {
        this.fictitious_amount = fictitious_amount;
    }

    public int getSchool_id() {
        return school_id;
    }

    public void setSchool_id(int school_id) {
        this.school_id = school_id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getCourse_price() {
        return course_price;
    }

    public void setCourse_price(String course_price) {
        this.course_price = course_price;
    }

    public int getCat_id() {
        return cat_id;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getOrder_state() {
        return order_state;
    }

    public void setOrder_state(int order_state) {
        this.order_state = order_state;
    }

    public int getRefund_state() {
        return refund_state;
    }

    public void setRefund_state(int refund_state) {
        this.refund_state = refund_state;
    }

    public String getRefund_amount() {
        return refund_amount;
    }

    public void setRefund_amount(String refund_amount) {
        this.refund_amount = refund_amount;
    }

    public String getPlayed_dids() {
        return played_dids;
    }

    public void setPlayed_dids(String played_dids) {
        this.played_dids = played_dids;
    }

    public int getLearn_days() {
        return learn_days;
    }

    public void setLearn_days(int learn_days) {
        this.learn_days = learn_days;
    }

    public int getLearn_times() {
        return learn_times;
    }

    public void setLearn_times(int learn_times) {
        this.learn_times = learn_times;
    }

    public int getLast_section_id() {
        return last_section_id;
    }

    public void setLast_section_id(int last_section_id) {
        this.last_section_id = last_section_id;
    }

    public String getLast_section_name() {
        return last_section_name;
    }

    public void setLast_section_name(String last_section_name) {
        this.last_section_name = last_section_name;
    }

    public int getLast_detail_id() {
        return last_detail_id;
    }

    public void setLast_detail_id(int last_detail_id) {
        this.last_detail_id = last_detail_id;
    }

    public String getLast_detail_name() {
        return last_detail_name;
    }

    public void setLast_detail_name(String last_detail_name) {
        this.last_detail_name = last_detail_name;
    }

    public long getLast_play_time() {
        return last_play_time;
    }

    public void setLast_play_time(long last_play_time) {
        this.last_play_time = last_play_time;
    }

    public int getIs_del() {
        return is_del;
    }

    public void setIs_del(int is_del) {
        this.is_del = is_del;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public long getLast_modify_time() {
        return last_modify_time;
    }

    public void setLast_modify_time(long last_modify_time) {
        this.last_modify_time = last_modify_time;
    }

    public String getHave_term() {
        return have_term;
    }

    public void setHave_term(String have_term) {
        this.have_term = have_term;
    }

    /**
     * Returns the nested object itself, so edits made through it change this order record.
     */
    public CourseInfoEntity getCourse_info() {
        return course_info;
    }

    public void setCourse_info(CourseInfoEntity course_info) {
        this.course_info = course_info;
    }

    public AttachEntity getCover_attach() {
        return cover_attach;
    }

    public void setCover_attach(AttachEntity cover_attach) {
        this.cover_attach = cover_attach;
    }

    /**
     * Returns the stored teacher list itself, without copying it.
     */
    public List<TeacherInfoEntity> getTeacher_info() {
        return teacher_info;
    }

    public void setTeacher_info(List<TeacherInfoEntity> teacher_info) {
        this.teacher_info = teacher_info;
    }

}
