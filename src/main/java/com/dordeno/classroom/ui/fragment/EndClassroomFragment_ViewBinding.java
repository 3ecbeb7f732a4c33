/*
 * Binds EndClassroomFragment's refresh layout and recycler view from the source view, requiring
 * each id to be present with the expected type. unbind nulls both fields; a second call throws
 * IllegalStateException because the target reference is cleared first.
 */
package com.dordeno.classroom.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordeno.classroom.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class EndClassroomFragment_ViewBinding implements Unbinder {
	private EndClassroomFragment target;

	public EndClassroomFragment_ViewBinding(EndClassroomFragment target, View source) {
		this.target = target;

		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		EndClassroomFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.refreshLayout = null;
		target.recyclerView = null;
	}
}
