/*
 * Fills the view fields of QuestionAnswerDetailFragment from its root view and clears them again.
 * The constructor looks up each id in the source view with a required, typed lookup; unbind nulls
 * every field and the stored target. A second unbind throws IllegalStateException because the
 * target is already null.
 */
package com.dordeno.question.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordeno.commitlibrary.widget.HtmlView;
import com.dordeno.question.R;

public class QuestionAnswerDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; its null value marks the bindings as cleared.
   */
  private QuestionAnswerDetailFragment target;

  public QuestionAnswerDetailFragment_ViewBinding(QuestionAnswerDetailFragment target,
      View source) {
    this.target = target;

    // The quoted description names the field in the error raised when the id is missing from the
    // source view or has another type.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.rv_answer = Utils.findRequiredViewAsType(source, R.id.rv_answer, "field 'rv_answer'", RecyclerView.class);
    target.ll_report = Utils.findRequiredViewAsType(source, R.id.ll_report, "field 'll_report'", LinearLayout.class);
    target.ll_anwser_report = Utils.findRequiredViewAsType(source, R.id.ll_anwser_report, "field 'll_anwser_report'", LinearLayout.class);
    target.ll_user_anwser = Utils.findRequiredViewAsType(source, R.id.ll_user_anwser, "field 'll_user_anwser'", LinearLayout.class);
    target.ll_content_image_container = Utils.findRequiredViewAsType(source, R.id.ll_content_image_container, "field 'll_content_image_container'", LinearLayout.class);
    target.tv_right_answer = Utils.findRequiredViewAsType(source, R.id.tv_right_answer, "field 'tv_right_answer'", TextView.class);
    target.tv_user_answer = Utils.findRequiredViewAsType(source, R.id.tv_user_answer, "field 'tv_user_answer'", TextView.class);
    // The tv_explain id fills the tvHtml field, typed as HtmlView, so the layout view under that
    // id must be an HtmlView.
    target.tvHtml = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvHtml'", HtmlView.class);
  }

  @Override
  public void unbind() {
    QuestionAnswerDetailFragment target = this.target;
    // Guards against a second unbind after the target was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind hits the guard above.
    this.target = null;

    target.tv_content = null;
    target.rv_answer = null;
    target.ll_report = null;
    target.ll_anwser_report = null;
    target.ll_user_anwser = null;
    target.ll_content_image_container = null;
    target.tv_right_answer = null;
    target.tv_user_answer = null;
    target.tvHtml = null;
  }
}
