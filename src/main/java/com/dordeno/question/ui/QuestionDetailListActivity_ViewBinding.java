/*
 * Butter Knife binding for QuestionDetailListActivity. The constructor looks up each view by id
 * under the given root and stores it in the matching field, and unbind clears those fields. The
 * quoted field names appear in the error Butter Knife raises when a required view is missing or
 * has the wrong type.
 */
package com.dordeno.question.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordeno.question.R;

public class QuestionDetailListActivity_ViewBinding implements Unbinder {

  private QuestionDetailListActivity target;

  /**
   * Every lookup is required, so a layout lacking any of these ids, or holding the wrong view
   * type, fails at bind time rather than leaving a null field.
   */
  public QuestionDetailListActivity_ViewBinding(QuestionDetailListActivity target, View view) {
    this.target = target;

    target.tv_current_page = Utils.findRequiredViewAsType(view, R.id.tv_current_page, "field 'tv_current_page'", TextView.class);
    target.tv_total_page = Utils.findRequiredViewAsType(view, R.id.tv_total_page, "field 'tv_total_page'", TextView.class);
    target.tv_question_title = Utils.findRequiredViewAsType(view, R.id.tv_question_title, "field 'tv_question_title'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(view, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.ll_title_back = Utils.findRequiredViewAsType(view, R.id.ll_title_back, "field 'll_title_back'", LinearLayout.class);
    target.iv_right_image = Utils.findRequiredViewAsType(view, R.id.iv_right_image, "field 'iv_right_image'", ImageView.class);
    target.tv_right_text = Utils.findRequiredViewAsType(view, R.id.tv_right_text, "field 'tv_right_text'", TextView.class);
    target.ll_right = Utils.findRequiredViewAsType(view, R.id.ll_right, "field 'll_right'", LinearLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(view, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  /**
   * A second call throws, because target is nulled first on the first call. Nulling each view
   * field drops the activity's references to the views.
   */
  @Override
  public void unbind() {
    QuestionDetailListActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tv_current_page = null;
    target.tv_total_page = null;
    target.tv_question_title = null;
    target.mViewPager = null;
    target.ll_title_back = null;
    target.iv_right_image = null;
    target.tv_right_text = null;
    target.ll_right = null;
    target.ll_empty = null;
  }
}
