/*
 * Serializable row for one section of a course list. As a MultiItemEntity it reports a fixed view
 * type to a multi-type list adapter. It also carries ids linking the row to its course, section
 * and video, playback and live-session fields, knowledge points and a video attachment. Apart from
 * getItemType, every method reads or writes its field directly. Int fields default to 0 and object
 * fields default to null.
 */
package com.dordeno.lesson.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dordeno.commitlibrary.common_entity.KnowledgePointsEntity;
import com.dordeno.commitlibrary.common_entity.VideoEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 课程的课件列表数据
 */
public class CourseSectionListEntity implements MultiItemEntity, Serializable {

    /**
     * Row identifier; it is stored apart from course_id, section_id and video_id, which link the
     * row to other records.
     */
    private int did;
    private int course_id;
    private int section_id;
    private int video_id;
    private String title;
    /**
     * A raw int that no code here interprets.
     */
    private int timeline;
    /**
     * Int flags such as can_try_play, is_course and is_played are stored raw; no method maps them
     * to booleans.
     */
    private int can_try_play;
    private int add_mid;
    private int status;
    private int is_course;
    private int course_type;
    /**
     * start_time and end_time are longs with no range check, so an end before the start is stored
     * as given.
     */
    private long start_time;
    private long end_time;
    /**
     * Live status is a raw int, kept apart from status.
     */
    private int live_status;
    private int is_played;
    private List<KnowledgePointsEntity> knowledge_points;
    private VideoEntity video_attach;

    /**
     * Always returns 1, so every instance maps to the same view type in a multi-type adapter.
     * Returning another value would need a layout registered for that type.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    public int getDid() {
        return did;
    }

    public void setDid(int did) {
        this.did = did;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public int getSection_id() {
        return section_id;
    }

    public void setSection_id(int section_id) {
        this.section_id = section_id;
    }

    public int getVideo_id() {
        return video_id;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTimeline() {
        return timeline;
    }

    public void setTimeline(int timeline) {
        this.timeline = timeline;
    }

    public int getCan_try_play() {
        return can_try_play;
    }

    public void setCan_try_play(int can_try_play) {
        this.can_try_play = can_try_play;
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

    public int getIs_course() {
        return is_course;
    }

    public void setIs_course(int is_course) {
        this.is_course = is_course;
    }

    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public int getLive_status() {
        return live_status;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    public int getIs_played() {
        return is_played;
    }

    public void setIs_played(int is_played) {
        this.is_played = is_played;
    }

    /**
     * Returns the stored list itself; it is null until it is set.
     */
    public List<KnowledgePointsEntity> getKnowledge_points() {
        return knowledge_points;
    }

    public void setKnowledge_points(List<KnowledgePointsEntity> knowledge_points) {
        this.knowledge_points = knowledge_points;
    }

    public VideoEntity getVideo_attach() {
        return video_attach;
    }

    public void setVideo_attach(VideoEntity video_attach) {
        this.video_attach = video_attach;
    }

}
