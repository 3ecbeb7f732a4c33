package com.dordeno.question.entity;

import com.dordeno.commitlibrary.common_entity.BannerEntity;

import java.util.List;

/**
 * description: 一个分类的题库：章节树与轮播广告
 */
public class BankItemEntity {

    /**
     * Has no setters or constructor, so these fields are only ever filled reflectively, as by a
     * JSON mapper.
     */
    private List<QuestionLevel1Entity> questions;
    /**
     * Null or empty when the category has no banner.
     */
    private List<BannerEntity> ad_list;

    public List<QuestionLevel1Entity> getQuestions() {
        return questions;
    }

    public List<BannerEntity> getAd_list() {
        return ad_list;
    }
}
