/*
 * Lists sessions that have not started in a pull-to-refresh list that loads page by page.
 * LiveListPresenter feeds it through showLiveList; pageIndex is reset to 1 on refresh and advanced
 * on each load-more. Tapping an entry asks the host activity's PermissionHelper for permissions.
 * Once they are granted, it opens the teacher live room for that entry, but only if
 * teacher_can_live is 1. The host must be MineClassroomActivity, because the click handler casts
 * the activity to that type.
 */
package com.dordeno.classroom.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dordeno.classroom.R;
import com.dordeno.classroom.entity.TeacherLiveEntity;
import com.dordeno.classroom.entity.TeacherLiveListEntity;
import com.dordeno.classroom.presenter.LiveListPresenter;
import com.dordeno.classroom.ui.activity.MineClassroomActivity;
import com.dordeno.classroom.ui.adapter.TeacherLiveListAdapter;
import com.dordeno.classroom.view.ILiveListView;
import com.dordeno.commitlibrary.base.BaseFragment;
import com.dordeno.commitlibrary.utils.AppUtils;
import com.dordeno.commitlibrary.utils.LiveRoomNavigator;
import com.dordeno.commitlibrary.utils.PermissionHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class PreStartClassroomFragment extends BaseFragment implements ILiveListView {

	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;

	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;

	private int pageIndex = 1;

	private LiveListPresenter presenter;
	private TeacherLiveListAdapter adapter;

	public PreStartClassroomFragment() {
	}

	public static PreStartClassroomFragment newInstance() {
		return new PreStartClassroomFragment();
	}

	@Override
	public int getContentViewId() {
		return R.layout.recycler_white;
	}

	@Override
	protected void initAllMembersView(Bundle savedInstanceState) {
		presenter = new LiveListPresenter();
		presenter.attachView(this);
		refreshLayout.setOnRefreshListener(layout -> onRefresh(layout));
		// The refresh listener is set before autoRefresh so the initial load goes through
		// onRefresh and requests page 1.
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
		// The adapter is built only inside the factory passed here. pageIndex goes along with the
		// items so updateAdapterData knows which page they belong to.
		AppUtils.updateAdapterData(adapter, pageIndex, data.getLists(), () -> setupAdapter(data));
	}

	private BaseQuickAdapter setupAdapter(final TeacherLiveListEntity data) {
		adapter = new TeacherLiveListAdapter(getActivity(), data.getLists());

		adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view,position));

		adapter.setOnLoadMoreListener(() -> loadMore(), recyclerView);

		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.setAdapter(adapter);
		return adapter;
	}

	private void onItemClick(BaseQuickAdapter adapter, View view, int position) {

		// Returns early when the fragment has no activity, because the cast below needs one.
		if (getActivity() == null) {
			return;
		}

		// The live room needs the permissions requested by the hosting activity
		((MineClassroomActivity) getActivity()).permissionHelper.requestPermissions(new PermissionHelper.PermissionCallback() {
			@Override
			public final void onGranted() {
				// position is captured at click time, and the entry is read from the adapter again
				// only when permission is granted, so that index must still exist then. Entries
				// whose teacher_can_live is not 1 do nothing.
				if (((TeacherLiveEntity) PreStartClassroomFragment.this.adapter.getData().get(position)).getTeacher_can_live() == 1) {
					LiveRoomNavigator.navigateWhenLoggedIn("/classroom/ClassRoomTeacherMangerActivity", ((TeacherLiveEntity) PreStartClassroomFragment.this.adapter.getData().get(position)).getDid());
				}
			}

			@Override
			public final void onDenied() {

			}
		});


	}

	private void loadMore() {
		// Advances the page before requesting, so a list showing page 1 asks for page 2 next.
		pageIndex++;
		presenter.loadPage(pageIndex);
	}
}
