/*
 * Connects KnowledgePointFragment's single list view to its layout and clears it on unbind.
 */
package com.dordeno.lesson.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dordeno.lesson.R;

public class KnowledgePointFragment_ViewBinding implements Unbinder {
    private KnowledgePointFragment target;

    public KnowledgePointFragment_ViewBinding(KnowledgePointFragment target, View view) {
        this.target = target;

        // A required, typed lookup: fails if the id is absent or is not a RecyclerView.
        target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        KnowledgePointFragment target = this.target;
        // A second unbind throws because the target was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
    }
}
