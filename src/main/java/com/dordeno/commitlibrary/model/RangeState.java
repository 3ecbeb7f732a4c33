package com.dordeno.commitlibrary.model;

public final class RangeState {

    private int max;
    private int min;
    private String text;
    private boolean flag;


    public RangeState(int min, int max) {
        this.min = min;
        this.max = max;
    }


    public final int getMin() {
        return this.min;
    }

    public final int getMax() {
        return this.max;
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final boolean isFlag() {
        return this.flag;
    }

    public final void setFlag(boolean flag) {
        this.flag = flag;
    }
}
