/*
 * Shows the signed-in user's purchased courses as a paged, pull-to-refresh list and opens a
 * course's detail page when a row is tapped. A CourseOrderPresenter fetches orders for the current
 * page and calls back into showOrders, showEmpty and hideLoading. Those callbacks update the
 * adapter and stop the refresh header. The page field drives paging: it is reset to 1 on the first
 * load and on pull-to-refresh, and incremented by the adapter's load-more callback.
 */
package com.dordeno.lesson.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dordeno.commitlibrary.base.BaseActivity;
import com.dordeno.commitlibrary.utils.AppUtils;
import com.dordeno.lesson.R;
import com.dordeno.lesson.R2;
import com.dordeno.lesson.adapter.HaveBuyLessonAdapter;
import com.dordeno.lesson.entity.CourseOrderItemEntity;
import com.dordeno.lesson.presenter.CourseOrderPresenter;
import com.dordeno.lesson.view.CourseOrderView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * Route path that other modules use to open this screen through the router.
 */
@Route(path = "/lesson/HaveBuyLessonActivity")
public class HaveBuyLessonActivity extends BaseActivity implements CourseOrderView {

    @BindView(R2.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.ll_right)
    LinearLayout llRight;
    @BindView(R2.id.rv_have_buy_lesson_list)
    RecyclerView rvHaveBuyLessonList;
    @BindView(R2.id.srl)
    SmartRefreshLayout srl;
    private HaveBuyLessonAdapter adapter;
    private CourseOrderPresenter presenter;
    /**
     * 1-based page number sent with each request; after the first load and two load-more events it
     * is 3.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_have_buy;
    }

    @Override
    public void initView() {
        // The presenter is created and attached here because every later request and callback
        // needs it, so it must exist before initData runs.
        presenter = new CourseOrderPresenter();
        presenter.attachView(this);

        tvTitle.setText("购买的课程");
        llRight.setVisibility(View.GONE);
    }

    /**
     * Called by the adapter's load-more listener: the page is advanced before the request, so page
     * 1 is followed by a request for page 2.
     */
    private void loadNextPage() {
        page++;
        requestData();
    }

    /**
     * Opens the detail page for the tapped order's course_id; a position with no item does
     * nothing.
     */
    private static void openCourseDetail(BaseQuickAdapter adapter, View view, int position) {
        CourseOrderItemEntity item = (CourseOrderItemEntity) adapter.getItem(position);
        if (item == null) {
            return;
        }

        ARouter.getInstance().build("/lesson/CourseDetailActivity")
                .withInt("course_id", item.getCourse_id())
                .navigation();
    }

    @Override
    public void initData() {
        // The first load sends showLoading as true to the presenter.
        showLoading = true;
        reloadFirstPage();

        srl.setOnRefreshListener(refreshLayout -> HaveBuyLessonActivity.this.onRefresh(refreshLayout));
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // A pull-to-refresh reload sends false instead.
        showLoading = false;
        reloadFirstPage();
    }

    private void reloadFirstPage() {
        page = 1;
        requestData();
    }

    private void requestData() {
        // Requests are dropped once the view is detached, so nothing is sent after onDestroy.
        if (presenter.isViewAttached()) {
            presenter.loadOrders(showLoading, page);
        }
    }

    @Override
    public void initListener() {
        llTitleBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_title_back) {
            onBackPressed();
        }
    }

    @Override
    public final void showOrders(List<CourseOrderItemEntity> list) {
        // Passes the current page, the existing adapter and the new rows to the shared helper,
        // with setupAdapter as the callback that builds the adapter.
        AppUtils.updateAdapterData(adapter, page, list, () -> setupAdapter(list));
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Ending the load also stops any running pull-to-refresh animation.
        srl.finishRefresh();
    }

    @Override
    public final void showEmpty() {
        // Only stops the refresh header if a pull is in progress; an empty result on the first
        // load leaves the layout untouched.
        if (srl.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.Refreshing) {
            srl.finishRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching keeps requestData and late presenter callbacks from reaching this destroyed
        // activity.
        presenter.detachView();
    }

    private BaseQuickAdapter setupAdapter(List list) {
        adapter = new HaveBuyLessonAdapter(this, list);
        adapter.setCustomEmptyView(R.drawable.no_video_lesson);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvHaveBuyLessonList.setLayoutManager(manager);
        rvHaveBuyLessonList.setAdapter(adapter);

        // Load-more is tied to the list view and advances the page; a tap on a row goes to the
        // course detail page.
        adapter.setOnLoadMoreListener(this::loadNextPage, rvHaveBuyLessonList);
        adapter.setOnItemClickListener((adapter, view, position) ->
                HaveBuyLessonActivity.openCourseDetail(adapter, view, position));
        return adapter;
    }
}
