/*
 * Wires a SmartRefreshLayout and a BaseQuickAdapter together for pull-to-refresh and paged
 * loading.
 */
package com.dordeno.commitlibrary.utils;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 加载更多帮助类
 */

public final class LoadMoreHelper {

    private SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * Only stores the three views; setLoadMoreListeners must be called to attach behavior.
     */
    public LoadMoreHelper(SmartRefreshLayout refreshLayout, BaseQuickAdapter adapter, RecyclerView recyclerView) {
        this.refreshLayout = refreshLayout;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    /**
     * 设置刷新控件与适配器的监听
     */
    public void setLoadMoreListeners(OnRefreshListener refreshListener, BaseQuickAdapter.RequestLoadMoreListener loadMoreListener) {
        // Refresh is handled by the layout, while load-more is handled by the adapter and
        // triggered by scrolling recyclerView.
        refreshLayout.setOnRefreshListener(refreshListener);
        adapter.setOnLoadMoreListener(loadMoreListener, recyclerView);
    }
}
