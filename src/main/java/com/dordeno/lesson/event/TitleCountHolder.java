package com.dordeno.lesson.event;

/**
 * Mutable holder pairing a title with an integer count.
 */
public final class TitleCountHolder {
    private String title;
    private int count;

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setCount(int count) {
        this.count = count;
    }
}
