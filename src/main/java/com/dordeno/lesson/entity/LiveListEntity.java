/*
 * One day of the live schedule as read from a response. It holds the day and its lives, each with
 * an id, title, booking flag, status, start and end times, and teachers. Everything is read-only
 * except the booking flag.
 */
package com.dordeno.lesson.entity;

import com.dordeno.commitlibrary.common_entity.TeacherInfoEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 一天的直播：日期（yyyyMMdd）和当天的直播
 */
public class LiveListEntity implements Serializable {

    private String time;
    /**
     * Each entry becomes a type 1 row in LiveListAndTitleEntity.
     */
    private List<LiveLists> live_lists;

    public String getTime() {
        return time;
    }

    public List<LiveLists> getLive_lists() {
        return live_lists;
    }

    /**
     * 一场直播：live_status 0 未开播、1 直播中、2 待回放、3 回放；时间为秒
     */
    public static class LiveLists implements Serializable {
        private int did;
        private String title;
        private int is_user_book;
        private int live_status;
        private long start_time;
        private long end_time;
        /**
         * A live may list several teachers.
         */
        private List<TeacherInfoEntity> teacher_info;

        public int getDid() {
            return did;
        }

        public String getTitle() {
            return title;
        }

        public int getIs_user_book() {
            return is_user_book;
        }

        /**
         * This is the only setter, so the booking flag is the one field that can change after
         * loading.
         */
        public void setIs_user_book(int is_user_book) {
            this.is_user_book = is_user_book;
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

        public List<TeacherInfoEntity> getTeacher_info() {
            return teacher_info;
        }
    }
}
