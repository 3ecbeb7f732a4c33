package com.dordeno.commitlibrary.widget;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list scroll listener that also reports, after each scroll, how far the list is scrolled from
 * its top.
 */
public abstract class ScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Read from the view after each scroll instead of summing dy, so it cannot drift.
        onScrollOffset(recyclerView.computeVerticalScrollOffset());
    }

    public abstract void onScrollOffset(int offset);
}
