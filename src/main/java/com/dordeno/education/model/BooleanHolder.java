/*
 * Immutable wrapper around a single boolean, set once in the constructor.
 */
package com.dordeno.education.model;

public final class BooleanHolder {

    private boolean flag;

    public BooleanHolder(boolean flag) {
        this.flag = flag;
    }

    public final boolean getFlag() {
        return flag;
    }
}
