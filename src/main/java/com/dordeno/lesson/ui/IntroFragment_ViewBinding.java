/*
 * Connects IntroFragment's three view fields to views in its inflated layout and clears them again
 * on unbind. Lookups are required and typed.
 */
package com.dordeno.lesson.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dordeno.lesson.R;

public class IntroFragment_ViewBinding implements Unbinder {
    private IntroFragment target;

    public IntroFragment_ViewBinding(IntroFragment target, View view) {
        this.target = target;

        // Each lookup fails at once if the id is missing from the layout or the view has a
        // different class.
        target.tv_content = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.rv_teacher = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.rv_teacher, "field 'rv_teacher'", RecyclerView.class);
        target.ll_teacher = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.ll_teacher, "field 'll_teacher'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        IntroFragment target = this.target;
        // Unbinding twice throws because the first call has already cleared the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields releases the fragment's hold on the destroyed view tree.
        target.tv_content = null;
        target.rv_teacher = null;
        target.ll_teacher = null;
    }
}
