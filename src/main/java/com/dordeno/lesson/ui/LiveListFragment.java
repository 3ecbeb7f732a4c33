/*
 * Shows the live-class list with pull-to-refresh. It lets the user book a class from a row and
 * opens either the live room or a section page depending on the class's status. LivePresenter
 * loads the list and confirms bookings. It calls back into showLiveList and showLiveBooked, and
 * hideLoading stops the refresh header. Rows are always read from the adapter field by position.
 */
package com.dordeno.lesson.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dordeno.commitlibrary.base.BaseFragment;
import com.dordeno.commitlibrary.dialog.CommonDialog;
import com.dordeno.commitlibrary.utils.AppUtils;
import com.dordeno.commitlibrary.utils.LiveRoomNavigator;
import com.dordeno.lesson.R;
import com.dordeno.lesson.R2;
import com.dordeno.lesson.adapter.LiveListAdapter;
import com.dordeno.lesson.entity.LiveListAndTitleEntity;
import com.dordeno.lesson.presenter.LivePresenter;
import com.dordeno.lesson.view.LiveListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

public class LiveListFragment extends BaseFragment implements LiveListView {

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.srlRefresh)
    SmartRefreshLayout srlRefresh;

    private LiveListAdapter adapter;
    private LivePresenter presenter;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_live;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        presenter = new LivePresenter();
        presenter.attachView(this);

        // autoRefresh starts the first load through this same listener, so the initial fetch and
        // later pulls both go through onRefresh.
        srlRefresh.setOnRefreshListener(refreshLayout -> LiveListFragment.this.onRefresh(refreshLayout));
        srlRefresh.autoRefresh();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        presenter.loadLiveList();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        srlRefresh.finishRefresh();
    }

    /**
     * Each result replaces the layout manager and the adapter instead of updating the old ones.
     */
    @Override
    public final void showLiveList(List<LiveListAndTitleEntity> list) {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new LiveListAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter, view, position) -> onChildClick(adapter, view, position));
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        // Load-more is ended at once, so the list shows only what one request returns.
        adapter.setOnLoadMoreListener(this::finishLoadMore, recyclerView);
    }

    private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Booking is sent only for a tap on the status view of a class not yet booked
        // (is_user_book 0); the id is sent as text.
        if (view.getId() == R.id.tvStatus
                && ((LiveListAndTitleEntity) this.adapter.getData().get(position)).getmLiveLists().getIs_user_book() == 0) {
            presenter.bookLive(position, String.valueOf(((LiveListAndTitleEntity) this.adapter.getData().get(position)).getmLiveLists().getDid()));
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Statuses 0 to 2 go to the live room, after the navigator's login check. Status 3 opens
        // the section detail once login is satisfied. Any other status does nothing.
        switch (((LiveListAndTitleEntity) this.adapter.getData().get(position)).getmLiveLists().getLive_status()) {
            case 0:
            case 1:
            case 2:
                LiveRoomNavigator.navigateWhenLoggedIn("/classroom/ClassRoomStudentMangerActivity",
                        ((LiveListAndTitleEntity) this.adapter.getData().get(position)).getmLiveLists().getDid());
                break;
            case 3:
                AppUtils.requireLogin(() -> this.openSectionDetail(position));
                break;
        }
    }

    private void openSectionDetail(int position) {
        ARouter.getInstance().build("/lesson/SectionDetailActivity")
                .withInt("did", ((LiveListAndTitleEntity) this.adapter.getData().get(position)).getmLiveLists().getDid())
                .navigation();
    }

    private void finishLoadMore() {
        adapter.loadMoreEnd();
    }

    @Override
    public final void showLiveBooked(int position) {
        // The confirmation dialog is shown before the row is updated.
        CommonDialog dialog = new CommonDialog.Builder(getActivity(), getActivity().getResources().getString(R.string.alert_msg))
                .setPositiveText("好的")
                .setTitle(getActivity().getResources().getString(R.string.alert_title))
                .build();
        dialog.show();

        ((LiveListAndTitleEntity) this.adapter.getData().get(position)).getmLiveLists().setIs_user_book(1);
        this.adapter.notifyItemChanged(position);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching stops presenter callbacks from touching this fragment's destroyed views.
        presenter.detachView();
    }
}
