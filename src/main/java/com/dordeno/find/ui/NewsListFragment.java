/*
 * Shows a paged, pull-to-refresh list of news items and opens the detail screen for a tapped item.
 * Requests go to NewsListPresenter, and the answers arrive through the NewsListView callbacks
 * showNews and showError plus hideLoading. page holds the 1-based page number the next answer
 * belongs to, and showNews uses it to choose between replacing and appending rows. The first
 * request starts in loadData, the base class's lazy hook, and the presenter stays attached from
 * view setup until onDestroyView.
 */
package com.dordeno.find.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dordeno.commitlibrary.application.PrefsHelper;
import com.dordeno.commitlibrary.base.BaseLazyFragment;
import com.dordeno.find.R;
import com.dordeno.find.R2;
import com.dordeno.find.adapter.NewsListAdapter;
import com.dordeno.find.entity.NewsItemEntity;
import com.dordeno.find.presenter.NewsListPresenter;
import com.dordeno.find.view.NewsListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.List;

public class NewsListFragment extends BaseLazyFragment implements NewsListView {
    public static String TAG = "NewsListFragment";

    @BindView(R2.id.rv)
    RecyclerView rv;
    @BindView(R2.id.srl)
    SmartRefreshLayout srl;
    @BindView(R2.id.ll_erro)
    LinearLayout llErro;

    private NewsListAdapter adapter;
    private NewsListPresenter presenter;
    private int page = 1;
    private int pageSize = 10;
    /**
     * Stays false until loadData has run, so a tab event that arrives before the first load does
     * not scroll.
     */
    private boolean shouldScrollToTop = false;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        presenter = new NewsListPresenter();
        presenter.attachView(this);

        // The error view also works as a retry button.
        llErro.setOnClickListener(this::onErrorRetryClick);
    }

    /**
     * Marks the row read and redraws the whole list before leaving. news_id goes to the activity
     * as a string extra and is also stored in the find preferences under its own decimal text; for
     * example, id 42 is saved with key "42" and value 42.
     */
    private void onNewsItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        NewsItemEntity entity = (NewsItemEntity) baseQuickAdapter.getItem(position);
        entity.setRead(true);
        adapter.notifyDataSetChanged();
        Intent intent = new Intent();
        intent.putExtra("news_id", entity.getNews_id() + "");
        intent.setClass(getActivity(), VideoNewsInfoActivity.class);

        PrefsHelper.getFindPrefs().edit().putInt(entity.getNews_id() + "", entity.getNews_id()).apply();
        startActivity(intent);

    }

    /**
     * Called by the adapter's load-more listener; page advances before the request, so showNews
     * appends instead of replacing.
     */
    private void loadNextPage() {
        page++;
        requestNews();
    }

    /**
     * Restarts from page 1 with the loading indicator shown, then hides the error view.
     */
    private void onErrorRetryClick(View view) {
        showLoading = true;
        reloadFirstPage();
        llErro.setVisibility(View.GONE);
    }

    /**
     * Runs the first load with the loading indicator and turns on scroll-to-top. The refresh
     * listener is attached only here, so a pull-to-refresh before this call has no handler.
     */
    @Override
    protected void loadData() {
        showLoading = true;
        shouldScrollToTop = true;
        reloadFirstPage();

        srl.setOnRefreshListener(this::onRefresh);

    }

    /**
     * Reloads page 1 without the base loading indicator; hideLoading later closes the refresh
     * header.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        showLoading = false;
        reloadFirstPage();
    }

    private void reloadFirstPage() {
        page = 1;
        requestNews();
    }

    /**
     * Nothing is sent once the presenter is detached, so no request starts after onDestroyView.
     */
    private void requestNews() {
        if (presenter.isViewAttached()) {
            presenter.loadNewsList(showLoading, page, pageSize);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    /**
     * Also closes the refresh header, so a pull-to-refresh ends even when no list arrives.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        srl.finishRefresh();
    }

    @Override
    public final void showNews(List<NewsItemEntity> news) {
        if (adapter == null) {
            rv.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new NewsListAdapter(getActivity(), getContext(), news);
            LinearLayout emptyView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.app_empty_view, null);
            adapter.setEmptyView(emptyView);
            rv.setAdapter(adapter);

            adapter.setOnItemClickListener(this::onNewsItemClick);
            adapter.setOnLoadMoreListener(this::loadNextPage);
        }
        // Closes the refresh header if it is still spinning when the rows arrive.
        if (srl.getState() == RefreshState.Refreshing) {
            srl.finishRefresh();
        }
        // Example: page 1 replaces any rows already shown; page 2 with 10 items appends them after
        // the first 10.
        if (page == 1) {
            adapter.replaceData(news);
        } else {
            adapter.addData(news);
        }

        // A full page keeps load-more enabled; a short, empty or null page ends it.
        if (news != null && news.size() == pageSize) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }

    }

    @Override
    public final void showError() {
        llErro.setVisibility(View.VISIBLE);
    }

    /**
     * Called by FindFragment on each tab-selected event.
     */
    public final void scrollToTopIfNeeded() {
        if (shouldScrollToTop) {
            rv.scrollToPosition(0);
        }
    }
}
