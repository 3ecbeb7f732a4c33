/*
 * A GridLayoutManager whose scrolling can be turned off. After disableScroll, both scroll checks
 * report false; while scrolling is enabled, the grid's own answer for each orientation is kept.
 */
package com.dordeno.commitlibrary.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class CustomGridLayoutManager extends GridLayoutManager {

    private boolean scrollEnabled = true;

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Turning scrolling off is one-way: no method here turns it back on.
     */
    public final void disableScroll() {
        this.scrollEnabled = false;
    }

    @Override
    public final boolean canScrollVertically() {
        return (scrollEnabled && super.canScrollVertically());
    }

    @Override
    public final boolean canScrollHorizontally() {
        return (scrollEnabled && super.canScrollHorizontally());
    }

}
