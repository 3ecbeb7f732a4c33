/*
 * Connects LiveListFragment's list view and refresh layout to its inflated layout and clears them
 * on unbind.
 */
package com.dordeno.lesson.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dordeno.lesson.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LiveListFragment_ViewBinding implements Unbinder {
    private LiveListFragment target;

    public LiveListFragment_ViewBinding(LiveListFragment target, View view) {
        this.target = target;

        // Each lookup is required and typed, failing with the named field if the view is absent or
        // of another class.
        target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.srlRefresh = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.srlRefresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        LiveListFragment target = this.target;
        // Calling unbind a second time throws because the target was cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling both fields lets the destroyed view tree be released.
        target.recyclerView = null;
        target.srlRefresh = null;
    }
}
