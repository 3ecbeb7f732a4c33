/*
 * Shows a screen with a title bar, a back button and a two-tab pager: the first tab holds
 * PreStartClassroomFragment and the second holds EndClassroomFragment. The layout and setup hooks
 * of the base activity build the pager and a PermissionHelper for camera and audio. The helper is
 * public because the pre-start fragment casts its host to this class and requests permissions
 * through it. Permission results and activity results are passed on to the helper.
 */
package com.dordeno.classroom.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dordeno.classroom.R;
import com.dordeno.classroom.ui.fragment.EndClassroomFragment;
import com.dordeno.classroom.ui.fragment.PreStartClassroomFragment;
import com.dordeno.commitlibrary.base.BaseActivity;
import com.dordeno.commitlibrary.utils.PermissionHelper;
import com.dordeno.commitlibrary.utils.ViewUtils;
import com.flyco.tablayout.SlidingTabLayout;

@Route(path = "/classroom/CreateClassRoomActivity")
public class MineClassroomActivity extends BaseActivity {

	@BindView(R.id.tv_right_text)
	TextView tvRightText;

	@BindView(R.id.iv_right_image)
	ImageView ivRightImage;

	@BindView(R.id.ll_right)
	LinearLayout llRight;

	@BindView(R.id.tv_title)
	TextView tvTitle;

	@BindView(R.id.ll_title_back)
	LinearLayout llTitleBack;

	@BindView(R.id.tab_title)
	SlidingTabLayout tabTitle;

	@BindView(R.id.view_pager)
	ViewPager viewPager;

	/**
	 * Set only in initData, so it is null until that hook has run; PreStartClassroomFragment reads
	 * it directly from its host activity.
	 */
	public PermissionHelper permissionHelper;

	@Override
	public int getLayoutId() {
		return R.layout.activity_create_classroom;
	}

	@Override
	public void initView() {
		ViewUtils.setGone(tvRightText);
	}

	@Override
	public void initData() {
		permissionHelper = new PermissionHelper(this, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

		tvTitle.setText(getResources().getString(R.string.my_live));

		ivRightImage.setImageResource(R.drawable.common_share_small);
		// The share icon is set, but its container stays hidden, so the right-hand click target is
		// never visible on this screen.
		ViewUtils.setGone(llRight);

		final MineClassroomPagerAdapter pagerAdapter = new MineClassroomPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// The tab layout takes its tab count and titles from the pager's adapter, so setAdapter
		// has to come before this call.
		tabTitle.setViewPager(viewPager);
	}

	@Override
	public void initListener() {
		llTitleBack.setOnClickListener(view -> onBackClick(view));
		llRight.setOnClickListener(view -> onRightClick(view));
	}

	@Override
	public void onClick(View view) {
	}

	private void onBackClick(View view) {
		finish();
	}

	private static void onRightClick(View view) {

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwarded after super so the helper also receives results for requests made on behalf of
		// the fragment.
		permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the request code reaches the helper; resultCode and data are not used here.
		permissionHelper.handleActivityResult(requestCode);
	}

	/**
	 * Fixed two-page adapter. Because getCount returns 2, positions are only 0 or 1, which keeps
	 * the direct titles lookup and the getItem switch in agreement.
	 */
	final class MineClassroomPagerAdapter extends FragmentPagerAdapter {

		private String[] titles = new String[] { "未开始", "已结束" };

		public MineClassroomPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public final CharSequence getPageTitle(int position) {
			return this.titles[position];
		}

		@Override
		public final Fragment getItem(int position) {
			// Position 0 gives the not-started list. Every other position, which in practice is
			// only 1, gives the ended list.
			switch (position) {
			case 0:
				return PreStartClassroomFragment.newInstance();
			default:
				return EndClassroomFragment.newInstance();
			}
		}

		@Override
		public final int getCount() {
			return 2;
		}
	}
}
