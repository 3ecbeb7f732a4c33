package com.dordeno.commitlibrary.model;

public final class Index {

    private int index;

    public Index(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return this.index;
    }
}
