/*
 * Connects LessonFragment's tab layout and view pager to its layout and clears them on unbind.
 */
package com.dordeno.lesson.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.dordeno.lesson.R;
import com.flyco.tablayout.SlidingTabLayout;

public class LessonFragment_ViewBinding implements Unbinder {
    private LessonFragment target;

    public LessonFragment_ViewBinding(LessonFragment target, View view) {
        this.target = target;

        // Required, typed lookups: a missing id or a view of the wrong class fails here, naming
        // the field.
        target.tabTitle = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tab_title, "field 'tabTitle'", SlidingTabLayout.class);
        target.viewPager = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        LessonFragment target = this.target;
        // A second unbind throws since the bindings were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tabTitle = null;
        target.viewPager = null;
    }
}
