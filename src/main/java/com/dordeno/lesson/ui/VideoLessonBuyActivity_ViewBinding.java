/*
 * Fills VideoLessonBuyActivity's eleven bound view fields from a view tree and clears them again.
 * The constructor binds every field at once with findRequiredViewAsType, so a view that is missing
 * or of another type stops binding with an exception at that field. unbind nulls the same eleven
 * fields. It works only once, because the stored target is cleared first.
 */
package com.dordeno.lesson.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordeno.lesson.R;

public class VideoLessonBuyActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private VideoLessonBuyActivity target;

    /**
     * source is the root the ids are looked up under. The field order here differs from the
     * declaration order in the activity, but each field is set once.
     */
    public VideoLessonBuyActivity_ViewBinding(VideoLessonBuyActivity target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType looks up the id under source as the given type; the quoted field name goes into
        // the error message when the lookup fails.
        target.ll_title_back = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'll_title_back'", LinearLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ll_right = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
        target.tv_buy_user = Utils.findRequiredViewAsType(source, R.id.tv_buy_user, "field 'tv_buy_user'", TextView.class);
        target.iv_lesson_attach = Utils.findRequiredViewAsType(source, R.id.iv_lesson_attach, "field 'iv_lesson_attach'", ImageView.class);
        target.tv_lesson_title = Utils.findRequiredViewAsType(source, R.id.tv_lesson_title, "field 'tv_lesson_title'", TextView.class);
        target.tv_lesson_term = Utils.findRequiredViewAsType(source, R.id.tv_lesson_term, "field 'tv_lesson_term'", TextView.class);
        target.tv_lesson_price1 = Utils.findRequiredViewAsType(source, R.id.tv_lesson_price1, "field 'tv_lesson_price1'", TextView.class);
        target.tv_lesson_price2 = Utils.findRequiredViewAsType(source, R.id.tv_lesson_price2, "field 'tv_lesson_price2'", TextView.class);
        target.tv_lesson_price3 = Utils.findRequiredViewAsType(source, R.id.tv_lesson_price3, "field 'tv_lesson_price3'", TextView.class);
        target.tv_comfirm = Utils.findRequiredViewAsType(source, R.id.tv_comfirm, "field 'tv_comfirm'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying to a local and nulling the field before clearing the views makes any second
        // unbind hit the null check and throw.
        VideoLessonBuyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views, so each field must be
        // reassigned before it is used again.
        target.ll_title_back = null;
        target.tv_title = null;
        target.ll_right = null;
        target.tv_buy_user = null;
        target.iv_lesson_attach = null;
        target.tv_lesson_title = null;
        target.tv_lesson_term = null;
        target.tv_lesson_price1 = null;
        target.tv_lesson_price2 = null;
        target.tv_lesson_price3 = null;
        target.tv_comfirm = null;
    }
}
