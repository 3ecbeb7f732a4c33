/*
 * Serializable holder for a practice report: a right-answer count, the per-question answer records
 * and share data, with plain getters and setters.
 */
package com.dordeno.question.entity;

import com.dordeno.commitlibrary.common_entity.ShareDataEntity;

import java.io.Serializable;
import java.util.List;

/**
 * description:练习报告Entity
 */
public class ExerciseReportEntity implements Serializable {

    /**
     * Stored as given; nothing here computes it from question_list, so the two agree only if the
     * source sets them that way.
     */
    private int right_count;
    private List<UserAnswerEntity> question_list;
    private ShareDataEntity share_data;

    public int getRight_count() {
        return right_count;
    }

    public void setRight_count(int right_count) {
        this.right_count = right_count;
    }

    public List<UserAnswerEntity> getQuestion_list() {
        return question_list;
    }

    public void setQuestion_list(List<UserAnswerEntity> question_list) {
        this.question_list = question_list;
    }

    public ShareDataEntity getShare_data() {
        return share_data;
    }

    public void setShare_data(ShareDataEntity share_data) {
        this.share_data = share_data;
    }
}
