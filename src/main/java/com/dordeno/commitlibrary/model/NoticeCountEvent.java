/*
 * Event object carrying a single count, set once in its constructor.
 */
package com.dordeno.commitlibrary.model;

public final class NoticeCountEvent {

    private int count;


    public NoticeCountEvent(int count) {
        this.count = count;
    }


    public final int getCount() {
        return this.count;
    }
}
