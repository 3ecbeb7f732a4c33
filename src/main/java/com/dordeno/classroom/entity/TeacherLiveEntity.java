/*
 * One teacher live session, used both as a row of the teacher's list and as the statistics
 * returned when a live ends. Its status code 2 means waiting for the replay, whereas
 * LiveDetailEntity uses 2 for ended, so the two status fields must not be compared directly.
 */
package com.dordeno.classroom.entity;

import java.io.Serializable;

/**
 * 老师的一场直播：列表的一行，也是结束直播时的统计（实际开始、结束时间，最高观看人数，消息数）
 */
public class TeacherLiveEntity implements Serializable {

    private int did;
    private String title;
    /**
     * 0 未开始，1 直播中，2 等待生成回放，3 有回放
     */
    private int live_status;
    private long start_time;
    private long end_time;
    /**
     * The actual times are int while the scheduled times above are long, so mixing the two pairs
     * in arithmetic needs an explicit widening.
     */
    private int real_start_time;
    private int real_end_time;
    private int live_user_maxnum;
    private int im_num;
    private int teacher_can_live;
    private int is_course;
    private String course_title;

    public int getDid() {
        return did;
    }

    public String getTitle() {
        return title;
    }

    public int getLive_status() {
        return live_status;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public int getReal_start_time() {
        return real_start_time;
    }

    public int getReal_end_time() {
        return real_end_time;
    }

    public int getLive_user_maxnum() {
        return live_user_maxnum;
    }

    public int getIm_num() {
        return im_num;
    }

    public int getTeacher_can_live() {
        return teacher_can_live;
    }

    public int getIs_course() {
        return is_course;
    }

    public String getCourse_title() {
        return course_title;
    }
}
