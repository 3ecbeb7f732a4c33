/*
 * One section's detail. It holds its id, title, course, the sibling sections, its video and its
 * knowledge points, all through getters only.
 */
package com.dordeno.lesson.entity;

import com.dordeno.commitlibrary.common_entity.KnowledgePointsEntity;
import com.dordeno.commitlibrary.common_entity.VideoEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 小节详情：所属课程（course_id 为 0 时是单独的小节）、同课程的小节列表、视频和知识点
 */
public class SectionDetailEntity implements Serializable {

    private int did;
    private int course_id;
    private String title;
    /**
     * Uses the same item type as a chapter's sections in CourseSectionEntity.
     */
    private List<CourseSectionListEntity> lists;
    private VideoEntity video_attach;
    /**
     * The knowledge points covered by this section.
     */
    private List<KnowledgePointsEntity> knowledge_points;

    public int getDid() {
        return did;
    }

    public int getCourse_id() {
        return course_id;
    }

    public String getTitle() {
        return title;
    }

    public List<CourseSectionListEntity> getLists() {
        return lists;
    }

    public VideoEntity getVideo_attach() {
        return video_attach;
    }

    public List<KnowledgePointsEntity> getKnowledge_points() {
        return knowledge_points;
    }
}
