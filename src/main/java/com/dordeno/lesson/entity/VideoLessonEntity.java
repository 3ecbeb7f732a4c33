/*
 * One page of the small-class list. It holds the courses plus the banners and categories, and a
 * category is a title with an id.
 */
package com.dordeno.lesson.entity;

import com.dordeno.commitlibrary.common_entity.BannerEntity;

import java.util.List;

/**
 * 小课堂列表的一页：课程，以及第一页带的轮播广告和分类
 */
public class VideoLessonEntity {

    private List<CourseInfoEntity> list;
    private List<BannerEntity> ad_list;
    private List<VideoLessonCategoryEntity> category;

    public List<CourseInfoEntity> getList() {
        return list;
    }

    public List<BannerEntity> getAd_list() {
        return ad_list;
    }

    public List<VideoLessonCategoryEntity> getCategory() {
        return category;
    }

    /**
     * 课程分类
     */
    public static class VideoLessonCategoryEntity {
        /**
         * The label shown for the category.
         */
        private String title;
        /**
         * The id that identifies the category.
         */
        private int cat_id;

        public String getTitle() {
            return title;
        }

        public int getCat_id() {
            return cat_id;
        }
    }
}
