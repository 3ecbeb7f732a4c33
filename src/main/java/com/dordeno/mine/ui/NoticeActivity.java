/*
 * Shows the user's notices as a paged list with pull-to-refresh and load-more. initData requests
 * page 1, a refresh goes back to page 1, and load-more moves to the next page; all three go
 * through requestNotices to NoticePresenter. The presenter answers in showNotices with the page it
 * loaded, and that method replaces or appends list data and decides whether more pages may follow.
 * pageIndex is the shared state that ties each answer to the latest request.
 */
package com.dordeno.mine.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dordeno.commitlibrary.base.BaseActivity;
import com.dordeno.commitlibrary.common_entity.NoticeEntity;
import com.dordeno.mine.R;
import com.dordeno.mine.R2;
import com.dordeno.mine.adapter.NoticeAdapter;
import com.dordeno.mine.presenter.NoticePresenter;
import com.dordeno.mine.view.NoticeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.List;

@Route(path = "/mine/NoticeActivity")
public class NoticeActivity extends BaseActivity implements NoticeView {

    @BindView(R2.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.ll_right)
    LinearLayout llRight;
    @BindView(R2.id.rv_notice_list)
    RecyclerView rvNoticeList;
    @BindView(R2.id.srl)
    SmartRefreshLayout srl;

    private NoticePresenter presenter;
    private NoticeAdapter adapter;
    /**
     * 1-based page number of the latest request. A refresh resets it to 1 and load-more raises it.
     */
    private int pageIndex = 1;
    /**
     * Page size sent to the presenter. A reply with exactly this many items is taken to mean more
     * items may follow.
     */
    private int pageSize = 10;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    public void initView() {
        tvTitle.setText(getResources().getString(R.string.mine_notice));
        llRight.setVisibility(View.GONE);
        presenter = new NoticePresenter();
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        // showLoading (from BaseActivity) is true for this first request. Any pull-to-refresh sets
        // it to false, and every later request, including load-more, then passes false.
        showLoading = true;
        reloadFirstPage();

        srl.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    }

    private void reloadFirstPage() {
        pageIndex = 1;
        requestNotices();
    }

    private void loadNextPage() {
        // The page number is raised before the request so that the reply for the new page passes
        // the page check in showNotices.
        pageIndex++;
        requestNotices();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        showLoading = false;
        reloadFirstPage();
    }

    private void requestNotices() {
        // Once onDestroy has detached the presenter, requests are skipped without any message.
        if (presenter.isViewAttached()) {
            presenter.loadNotices(showLoading, pageIndex, pageSize);
        }
    }

    @Override
    public void initListener() {
        llTitleBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_title_back) {
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * Presenter callback with one page of notices and the page number it belongs to.
     */
    @Override
    public final void showNotices(int page, List<NoticeEntity> notices) {
        // A page other than the one asked for last (a load-more that a refresh overtook) is dropped.
        if (page != pageIndex) {
            return;
        }
        // The adapter and its load-more hook are set up once, on the first page that passes the
        // check. Later pages reuse that adapter.
        if (adapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            adapter = new NoticeAdapter(this, this, notices);
            rvNoticeList.setLayoutManager(layoutManager);
            rvNoticeList.setAdapter(adapter);
            adapter.bindToRecyclerView(rvNoticeList);
            adapter.setOnLoadMoreListener(() -> loadNextPage());
            adapter.setOnItemClickListener((adapter, view, position) -> {
                // item clicks are ignored
            });
        }
        // The spinner is stopped only while a pull-to-refresh is running, so first loads and
        // load-more leave it alone.
        if (srl.getState() == RefreshState.Refreshing) {
            srl.finishRefresh();
        }
        // pageIndex is the page this answer is for (checked above).
        if (pageIndex == 1) {
            adapter.replaceData(notices);
        } else {
            adapter.addData(notices);
        }
        // Example with pageSize 10: a reply of 10 items calls loadMoreComplete, so the list can
        // ask for the next page. A reply of 7 items, no items or null calls loadMoreEnd, which
        // stops further load-more.
        if (notices != null && notices.size() == pageSize) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    /**
     * Stops the pull-to-refresh spinner without touching the list, under the same running-state
     * check as showNotices.
     */
    @Override
    public final void finishRefreshing() {
        if (srl.getState() == RefreshState.Refreshing) {
            srl.finishRefresh();
        }
    }
}
