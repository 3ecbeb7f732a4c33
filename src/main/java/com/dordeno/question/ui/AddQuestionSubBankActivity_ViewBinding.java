/*
 * Connects AddQuestionSubBankActivity's view fields to its layout. The constructor finds each view
 * by id in source and assigns it to the target, and unbind sets the same fields back to null.
 */
package com.dordeno.question.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordeno.question.R;

public class AddQuestionSubBankActivity_ViewBinding implements Unbinder {
  private AddQuestionSubBankActivity target;

  /**
   * Each lookup fails if the id is missing from source or the view has a different class; the
   * quoted text names the field in that error.
   */
  public AddQuestionSubBankActivity_ViewBinding(AddQuestionSubBankActivity target, View source) {
    this.target = target;

    target.tvCurrentBank = Utils.findRequiredViewAsType(source, R.id.tv_current_bank, "field 'tvCurrentBank'", TextView.class);
    target.rvBank = Utils.findRequiredViewAsType(source, R.id.rv_bank, "field 'rvBank'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.ivRightImage = Utils.findRequiredViewAsType(source, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
    target.llTitleBack = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddQuestionSubBankActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrentBank = null;
    target.rvBank = null;
    target.tvTitle = null;
    target.tvRightText = null;
    target.ivRightImage = null;
    target.llTitleBack = null;
  }
}
