/*
 * Assigns VideoLessonListFragment's five bound view fields from the fragment's view tree and
 * clears them in unbind. Views inside the list header are not bound here; the fragment finds those
 * itself in headerView. A second unbind throws because the target is cleared first.
 */
package com.dordeno.lesson.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordeno.commitlibrary.widget.ObservableHorScrollView;
import com.dordeno.lesson.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class VideoLessonListFragment_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; null marks the bindings as cleared.
     */
    private VideoLessonListFragment target;

    public VideoLessonListFragment_ViewBinding(VideoLessonListFragment target, View source) {
        this.target = target;

        // Each lookup throws if its view is missing or of another type, so all five must exist in
        // fragment_video_lesson.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ll_catgory_container = Utils.findRequiredViewAsType(source, R.id.ll_catgory_container, "field 'll_catgory_container'", LinearLayout.class);
        target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
        target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
        target.hsv_title = Utils.findRequiredViewAsType(source, R.id.hsv_title, "field 'hsv_title'", ObservableHorScrollView.class);
    }

    @Override
    public void unbind() {
        VideoLessonListFragment target = this.target;
        // Nulling the target first makes a repeated unbind fail on this check instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These are the same five fields the constructor set.
        target.recyclerView = null;
        target.ll_catgory_container = null;
        target.ll_error = null;
        target.srl_refresh = null;
        target.hsv_title = null;
    }
}
