package com.dordeno.commitlibrary.utils;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid layout manager whose scrolling can be switched off for good.
 */
public class CustomGridLayoutManager extends GridLayoutManager {

    private boolean scrollEnabled = true;

    public CustomGridLayoutManager(int spanCount) {
        super(spanCount);
    }

    /**
     * There is no matching enable method, so once disabled the manager stays disabled.
     */
    public final void disableScroll() {
        this.scrollEnabled = false;
    }

    @Override
    public final boolean h() {
        // Always returns false after disableScroll; otherwise it defers to the superclass.
        return (scrollEnabled && super.h());
    }

    @Override
    public final boolean g() {
        return (scrollEnabled && super.h());
    }

}
