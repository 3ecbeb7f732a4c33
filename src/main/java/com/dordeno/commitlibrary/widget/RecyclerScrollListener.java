/*
 * Narrows ScrollListener to one method: each scroll's offset from the top is passed on unchanged
 * to onScrollYChanged.
 */
package com.dordeno.commitlibrary.widget;

/**
 * 列表的纵向滚动监听：每次滚动报告从顶部起滚过的距离（即 ScrollListener 的 onScrollOffset）
 */
public abstract class RecyclerScrollListener extends ScrollListener {

    @Override
    public void onScrollOffset(int offset) {
        onScrollYChanged(offset);
    }

    public abstract void onScrollYChanged(int offset);
}
