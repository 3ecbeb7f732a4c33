/*
 * Holds one live session's detail as read from a server reply: the session id, title, status code,
 * scheduled times, the user's booking flag, assistant uids, audience count with its ratio spec,
 * and lists of knowledge points and teachers. Every field except is_user_book is read-only from
 * outside, so the booking flag is the only value callers can change on a parsed instance. Being
 * Serializable, the whole object, including both lists, can be written out as one unit.
 */
package com.dordeno.classroom.entity;

import com.dordeno.commitlibrary.common_entity.KnowledgePointsEntity;
import com.dordeno.commitlibrary.common_entity.TeacherInfoEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 直播详情：状态、时间（秒）、知识点、讲师，在线人数与其增长比例
 */
public class LiveDetailEntity implements Serializable {

    private int did;
    private String title;
    /**
     * 0 未开始，1 直播中，2 已结束，3 有回放
     */
    private int live_status;
    private long start_time;
    private long end_time;
    /**
     * An int flag rather than a boolean; setIs_user_book is the only setter in the class.
     */
    private int is_user_book;
    /**
     * 助教的uid，逗号分隔
     */
    private String manager_user_ids;
    private int user_num;
    /**
     * "起_止:步长|..."
     */
    private String user_num_ratio;
    private List<KnowledgePointsEntity> knowledge_points;
    private List<TeacherInfoEntity> teacher_info;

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

    public int getIs_user_book() {
        return is_user_book;
    }

    public void setIs_user_book(int is_user_book) {
        this.is_user_book = is_user_book;
    }

    public String getManager_user_ids() {
        return manager_user_ids;
    }

    public int getUser_num() {
        return user_num;
    }

    public String getUser_num_ratio() {
        return user_num_ratio;
    }

    public List<KnowledgePointsEntity> getKnowledge_points() {
        return knowledge_points;
    }

    public List<TeacherInfoEntity> getTeacher_info() {
        return teacher_info;
    }
}
