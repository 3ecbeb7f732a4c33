/*
 * Binding helper for LessonCharacteristicDialog. It fills the dialog's RecyclerView and TextView
 * fields from a root view and sets them back to null on unbind.
 */
package com.dordeno.lesson.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordeno.lesson.R;

public class LessonCharacteristicDialog_ViewBinding implements Unbinder {
    private LessonCharacteristicDialog target;

    public LessonCharacteristicDialog_ViewBinding(LessonCharacteristicDialog target, View source) {
        this.target = target;

        // The lookup fails if the id is absent or the view has a different type.
        target.rv_characteristic = Utils.findRequiredViewAsType(source, R.id.rv_characteristic, "field 'rv_characteristic'", RecyclerView.class);
        target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    }

    @Override
    public void unbind() {
        LessonCharacteristicDialog target = this.target;
        // A second unbind throws, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_characteristic = null;
        target.tv_confirm = null;
    }
}
