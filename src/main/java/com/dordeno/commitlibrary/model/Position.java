package com.dordeno.commitlibrary.model;

public final class Position {

    private int position;


    public Position(int position) {
        this.position = position;
    }


    public final int getPosition() {
        return this.position;
    }
}
