/*
 * Binds NoticeActivity's five view fields for ButterKnife by looking up each view by id in the
 * source view, and clears them again in unbind. A missing id, or a view of another class, makes
 * the constructor fail, and the error names the quoted field. unbind works only once: it nulls
 * target first and throws if called again.
 */
package com.dordeno.mine.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordeno.mine.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class NoticeActivity_ViewBinding implements Unbinder {
    private NoticeActivity target;

    public NoticeActivity_ViewBinding(NoticeActivity target, View source) {
        this.target = target;

        target.llTitleBack = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
        target.rvNoticeList = Utils.findRequiredViewAsType(source, R.id.rv_notice_list, "field 'rvNoticeList'", RecyclerView.class);
        // srl must be a SmartRefreshLayout, because the activity reads its state and finishes
        // refreshes on it.
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        NoticeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views.
        target.llTitleBack = null;
        target.tvTitle = null;
        target.llRight = null;
        target.rvNoticeList = null;
        target.srl = null;
    }
}
