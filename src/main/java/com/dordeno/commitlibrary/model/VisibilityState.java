/*
 * Holds a visibility flag that starts true and has no setter in this class.
 */
package com.dordeno.commitlibrary.model;

public final class VisibilityState {

    private boolean visible = true;


    public final boolean isVisible() {
        return this.visible;
    }
}
