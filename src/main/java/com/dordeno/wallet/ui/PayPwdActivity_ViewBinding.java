/*
 * Binds PayPwdActivity's title bar, two password EditTexts and save button by id from the given
 * root into the activity's fields, and unbind nulls the same seven fields after forgetting the
 * activity.
 */
package com.dordeno.wallet.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordeno.wallet.R;

public class PayPwdActivity_ViewBinding implements Unbinder {
  private PayPwdActivity target;

  /**
   * Butter Knife's Utils throws if any id is missing under source or resolves to a view of another
   * class, with the quoted field name in the message.
   */
  public PayPwdActivity_ViewBinding(PayPwdActivity target, View source) {
    this.target = target;

    target.llTitleBack = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.ivRightImage = Utils.findRequiredViewAsType(source, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
    target.editNewPwd = Utils.findRequiredViewAsType(source, R.id.edit_new_pwd, "field 'editNewPwd'", EditText.class);
    target.editPwdAgain = Utils.findRequiredViewAsType(source, R.id.edit_pwd_again, "field 'editPwdAgain'", EditText.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
  }

  @Override
  public void unbind() {
    PayPwdActivity target = this.target;
    // Throwing on a null target makes a repeated unbind an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleBack = null;
    target.tvTitle = null;
    target.tvRightText = null;
    target.ivRightImage = null;
    target.editNewPwd = null;
    target.editPwdAgain = null;
    target.btnSave = null;
  }
}
