/*
 * Connects MenuFragment's rvLesson field to the rv_lesson view in the given root and nulls it on
 * unbind; a second unbind throws IllegalStateException.
 */
package com.dordeno.lesson.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordeno.lesson.R;

public class MenuFragment_ViewBinding implements Unbinder {
    private MenuFragment target;

    public MenuFragment_ViewBinding(MenuFragment target, View source) {
        this.target = target;
        target.rvLesson = Utils.findRequiredViewAsType(source, R.id.rv_lesson, "field 'rvLesson'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MenuFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes the check above reject any repeat call.
        this.target = null;
        target.rvLesson = null;
    }
}
