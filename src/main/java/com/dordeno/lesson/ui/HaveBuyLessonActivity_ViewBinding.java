/*
 * Connects HaveBuyLessonActivity's view fields to the views of an inflated layout and later clears
 * them. The constructor looks up each view by id and expected type and assigns it to the activity.
 * unbind reverses this once.
 */
package com.dordeno.lesson.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dordeno.lesson.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HaveBuyLessonActivity_ViewBinding implements Unbinder {
    private HaveBuyLessonActivity target;

    public HaveBuyLessonActivity_ViewBinding(HaveBuyLessonActivity target, View view) {
        this.target = target;

        // Each lookup is required and typed: a missing view or one of the wrong class fails here,
        // and the quoted field name identifies which binding failed.
        target.llTitleBack = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
        target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llRight = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
        target.rvHaveBuyLessonList = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.rv_have_buy_lesson_list, "field 'rvHaveBuyLessonList'", RecyclerView.class);
        target.srl = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        HaveBuyLessonActivity target = this.target;
        // A second unbind throws, since the target was cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields drops the activity's references to its views.
        target.llTitleBack = null;
        target.tvTitle = null;
        target.llRight = null;
        target.rvHaveBuyLessonList = null;
        target.srl = null;
    }
}
