/*
 * A LinearLayoutManager whose scrolling can be turned off. After disableScroll, neither
 * orientation can scroll; before that, the manager's normal answers apply.
 */
package com.dordeno.commitlibrary.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CustomLinearLayoutManager extends LinearLayoutManager {

    private boolean scrollEnabled = true;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * Once called, scrolling stays off for this manager, because nothing resets the flag.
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
