/*
 * Connects AddQuestionBankActivity's view fields to its layout. The constructor looks up each view
 * by id in source and stores it in the target, and unbind clears the same fields so the binding
 * and activity stop holding those views.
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

public class AddQuestionBankActivity_ViewBinding implements Unbinder {
  private AddQuestionBankActivity target;

  /**
   * Each lookup fails if the id is missing from source or the view is not of the stated class; the
   * quoted text names the field in that error.
   */
  public AddQuestionBankActivity_ViewBinding(AddQuestionBankActivity target, View source) {
    this.target = target;

    target.llTitleBack = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.ivRightImage = Utils.findRequiredViewAsType(source, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
    target.rv_already_add = Utils.findRequiredViewAsType(source, R.id.rv_already_add, "field 'rv_already_add'", RecyclerView.class);
    target.rv_bank = Utils.findRequiredViewAsType(source, R.id.rv_bank, "field 'rv_bank'", RecyclerView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
  }

  @Override
  public void unbind() {
    AddQuestionBankActivity target = this.target;
    // A second unbind throws, because the first call clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleBack = null;
    target.tvTitle = null;
    target.tvRightText = null;
    target.ivRightImage = null;
    target.rv_already_add = null;
    target.rv_bank = null;
    target.btnSave = null;
  }
}
