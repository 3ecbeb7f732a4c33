/*
 * Immutable holder for one on/off flag fixed at construction.
 */
package com.dordeno.commitlibrary.model;

public final class Toggle {

    private boolean enabled;

    public Toggle(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
