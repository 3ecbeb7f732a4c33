/*
 * Carries, through getters only, the video, title, limit and play-next flag for one play request
 * on the section page.
 */
package com.dordeno.lesson.event;

import com.dordeno.commitlibrary.common_entity.VideoEntity;

/**
 * 在小节页的播放器里播放一个视频：标题、试看分钟数（-1 不限）、结束后能否播下一课
 */
public class PlayVideoEvent {

    private VideoEntity video;
    private String title;
    private int limitTime;
    private boolean canPlayNext;

    public VideoEntity getVideo() {
        return video;
    }

    public String getTitle() {
        return title;
    }

    public int getLimitTime() {
        return limitTime;
    }

    public boolean isCanPlayNext() {
        return canPlayNext;
    }
}
