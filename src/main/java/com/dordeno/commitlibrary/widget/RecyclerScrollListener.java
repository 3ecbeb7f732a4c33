package com.dordeno.commitlibrary.widget;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表的纵向滚动监听：每次滚动报告从顶部起累计滚过的距离
 */
public abstract class RecyclerScrollListener extends RecyclerView.OnScrollListener {

    private int scrolledY;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        scrolledY += dy;
        onScrollYChanged(scrolledY);
    }

    public abstract void onScrollYChanged(int dy);
}
