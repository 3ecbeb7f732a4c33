/*
 * Event object carrying one viewer count, set once in its constructor.
 */
package com.dordeno.commitlibrary.model;

public final class ViewerCountEvent {

    private int count;

    public ViewerCountEvent(int count) {
        this.count = count;
    }

    public final int getCount() {
        return this.count;
    }
}
