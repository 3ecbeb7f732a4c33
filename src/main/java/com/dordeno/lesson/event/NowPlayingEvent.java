package com.dordeno.lesson.event;

/**
 * Posted by the lesson player on a new URL or start: the URL and, on start, the minute limit.
 */
public final class NowPlayingEvent {
    private String url;
    /**
     * Stays 0 unless set; the player sets it only on start.
     */
    private int limitTime;

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setLimitTime(int limitTime) {
        this.limitTime = limitTime;
    }
}
