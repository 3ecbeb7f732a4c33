/*
 * A horizontal scroll view that passes each scroll change, with the new and old positions, to at
 * most one listener set through setScrollListener. A new call replaces the previous listener, and
 * null removes it.
 */
package com.dordeno.commitlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 可监听滚动位置的横向滚动条
 */
public class ObservableHorScrollView extends HorizontalScrollView {

    private ScrollListener scrollListener;

    public ObservableHorScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The view's own scroll handling runs before the listener is told.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(x, y, oldx, oldy);
        }
    }

    public interface ScrollListener {
        void onScrollChanged(int x, int y, int oldx, int oldy);
    }
}
