package com.dordeno.lesson.event;

/**
 * Mutable holder for a single title string.
 */
public final class TitleHolder {
    private String title;

    public final void setTitle(String title) {
        this.title = title;
    }
}
