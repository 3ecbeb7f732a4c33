package com.dordeno.commitlibrary.utils;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A linear layout manager whose scrolling can be switched off for good.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    private boolean scrollEnabled = true;

    /**
     * One-way switch: nothing sets scrollEnabled back to true.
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
