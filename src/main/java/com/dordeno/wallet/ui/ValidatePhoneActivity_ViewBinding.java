/*
 * Attaches the title bar, get-code button, phone and code inputs and next-step button of the
 * phone-validation layout to the matching fields of a ValidatePhoneActivity, and later detaches
 * them. The constructor fills every field from the given root view, and unbind nulls them again
 * and may run only once for each binding object.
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

public class ValidatePhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind knows the bindings
   * were already cleared.
   */
  private ValidatePhoneActivity target;

  public ValidatePhoneActivity_ViewBinding(ValidatePhoneActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view is not of the named
    // class, so the layout must hold all eight views.
    target.llTitleBack = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.ivRightImage = Utils.findRequiredViewAsType(source, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
    target.btnGetCode = Utils.findRequiredViewAsType(source, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    target.editPhoneCode = Utils.findRequiredViewAsType(source, R.id.edit_phone_code, "field 'editPhoneCode'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.btnNextStep = Utils.findRequiredViewAsType(source, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
  }

  @Override
  public void unbind() {
    ValidatePhoneActivity target = this.target;
    // Reached on a second unbind call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity must not touch these fields, since each one reads null.
    target.llTitleBack = null;
    target.tvTitle = null;
    target.tvRightText = null;
    target.ivRightImage = null;
    target.btnGetCode = null;
    target.editPhoneCode = null;
    target.editPhone = null;
    target.btnNextStep = null;
  }
}
