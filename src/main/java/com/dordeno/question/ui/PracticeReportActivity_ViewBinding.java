/*
 * Fills the view fields of PracticeReportActivity from a root view and clears them again. The
 * constructor looks up each id in the source view with a required, typed lookup; unbind nulls
 * every field and the stored target. unbind works once: the stored target is then null, so a
 * second call throws IllegalStateException.
 */
package com.dordeno.question.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordeno.question.R;

public class PracticeReportActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; its null value is what marks the bindings as
   * cleared.
   */
  private PracticeReportActivity target;

  public PracticeReportActivity_ViewBinding(PracticeReportActivity target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised when the id is missing from the
    // source view or has another type.
    target.llTitleBack = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.ivRightImage = Utils.findRequiredViewAsType(source, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
    target.ll_right = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
    target.rvQuestion = Utils.findRequiredViewAsType(source, R.id.rv_question, "field 'rvQuestion'", RecyclerView.class);
    target.btn_wrong_report = Utils.findRequiredViewAsType(source, R.id.btn_wrong_report, "field 'btn_wrong_report'", Button.class);
    target.btn_all_report = Utils.findRequiredViewAsType(source, R.id.btn_all_report, "field 'btn_all_report'", Button.class);
    target.tv_right_count = Utils.findRequiredViewAsType(source, R.id.tv_right_count, "field 'tv_right_count'", TextView.class);
  }

  @Override
  public void unbind() {
    PracticeReportActivity target = this.target;
    // Guards against a second unbind after the target was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind hits the guard above.
    this.target = null;

    target.llTitleBack = null;
    target.tvTitle = null;
    target.tvRightText = null;
    target.ivRightImage = null;
    target.ll_right = null;
    target.rvQuestion = null;
    target.btn_wrong_report = null;
    target.btn_all_report = null;
    target.tv_right_count = null;
  }
}
