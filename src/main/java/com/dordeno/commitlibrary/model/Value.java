package com.dordeno.commitlibrary.model;

public final class Value {

    private int value;

    public Value(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
