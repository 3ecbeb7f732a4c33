/*
 * Looks up the seven title-bar, tab and pager views in the source view and stores them in
 * MineClassroomActivity's fields, checking that each one exists and has the expected type. The
 * activity's initView, initData and initListener read these fields, so binding has to be done
 * before those run. unbind nulls every field and the stored target.
 */
package com.dordeno.classroom.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordeno.classroom.R;
import com.flyco.tablayout.SlidingTabLayout;

public class MineClassroomActivity_ViewBinding implements Unbinder {
	private MineClassroomActivity target;

	public MineClassroomActivity_ViewBinding(MineClassroomActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType fails when the id is absent from the layout or the view has a
		// different class, so renaming or retyping any of these layout views breaks binding here.
		target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
		target.ivRightImage = Utils.findRequiredViewAsType(source, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
		target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.llTitleBack = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
		target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", SlidingTabLayout.class);
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
	}

	@Override
	public void unbind() {
		MineClassroomActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// The target is cleared before the fields, so a repeated unbind throws instead of running
		// silently a second time.
		this.target = null;

		target.tvRightText = null;
		target.ivRightImage = null;
		target.llRight = null;
		target.tvTitle = null;
		target.llTitleBack = null;
		target.tabTitle = null;
		target.viewPager = null;
	}
}
