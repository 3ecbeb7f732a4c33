/*
 * Lists ended sessions in a pull-to-refresh list that loads page by page. A ReplayListPresenter
 * loads each page and calls back showLiveList, which passes the current adapter, pageIndex, the
 * new items and a factory to AppUtils.updateAdapterData. The factory builds the adapter and
 * attaches it to the recycler view. pageIndex is shared state: a refresh resets it to 1, a
 * load-more advances it, and hideLoading ends the refresh animation. Tapping an entry with status
 * 3 opens its section detail.
 */
package com.dordeno.classroom.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dordeno.classroom.R;
import com.dordeno.classroom.entity.TeacherLiveEntity;
import com.dordeno.classroom.entity.TeacherLiveListEntity;
import com.dordeno.classroom.presenter.ReplayListPresenter;
import com.dordeno.classroom.ui.adapter.TeacherLiveListAdapter;
import com.dordeno.classroom.view.ILiveListView;
import com.dordeno.commitlibrary.base.BaseFragment;
import com.dordeno.commitlibrary.utils.AppUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class EndClassroomFragment extends BaseFragment implements ILiveListView {

	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;

	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;

	/**
	 * The page last requested, starting at 1. It is passed to updateAdapterData together with the
	 * items that came back.
	 */
	private int pageIndex = 1;

	private ReplayListPresenter presenter;
	private TeacherLiveListAdapter adapter;

	public EndClassroomFragment() {
	}

	public static EndClassroomFragment newInstance() {
		return new EndClassroomFragment();
	}

	@Override
	public int getContentViewId() {
		return R.layout.recycler_white;
	}

	@Override
	protected void initAllMembersView(Bundle savedInstanceState) {
		presenter = new ReplayListPresenter();
		presenter.attachView(this);
		refreshLayout.setOnRefreshListener(layout -> onRefresh(layout));
		// autoRefresh fires the listener registered just above, so the first page request goes
		// through onRefresh and starts with pageIndex set to 1.
		refreshLayout.autoRefresh();
	}

	private void onRefresh(RefreshLayout layout) {
		pageIndex = 1;
		presenter.loadPage(pageIndex);
	}

	@Override
	public void hideLoading() {
		super.hideLoading();
		refreshLayout.finishRefresh();
	}

	@Override
	public final void showLiveList(TeacherLiveListEntity data) {
		AppUtils.updateAdapterData(adapter, pageIndex, data.getLists(), () -> setupAdapter(data));
	}

	private BaseQuickAdapter setupAdapter(final TeacherLiveListEntity data) {
		adapter = new TeacherLiveListAdapter(getActivity(), data.getLists());
		adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view,position));

		// Load-more is attached to the recycler view and calls loadMore each time the list reaches
		// its end.
		adapter.setOnLoadMoreListener(() -> loadMore(), recyclerView);

		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.setAdapter(adapter);
		return adapter;
	}

	private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// Only entries with status 3, the ones labeled for replay by the list adapter, navigate;
		// the route receives the entry's did. The item is read from the adapter field, which holds
		// the same adapter as the lambda parameter.
		if (((TeacherLiveEntity) this.adapter.getData().get(position)).getLive_status() == 3) {
			ARouter.getInstance().build("/lesson/SectionDetailActivity")
					.withInt("did", ((TeacherLiveEntity) EndClassroomFragment.this.adapter.getData().get(position)).getDid()).navigation();
		}
	}

	private void loadMore() {
		// The counter advances before the request, so after page 1 the next call asks for page 2.
		pageIndex++;
		presenter.loadPage(pageIndex);
	}
}
