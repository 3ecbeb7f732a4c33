/*
 * Attaches the eight views of the withdrawal-success layout to the matching fields of a
 * WithdrawSuccessActivity, and later detaches them. The constructor looks up each view by id in
 * the given root view. unbind nulls every field and throws if it runs a second time on the same
 * binding.
 */
package com.dordeno.wallet.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordeno.wallet.R;

public class WithdrawSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and cleared by unbind; a null value marks a binding that has
   * already been released.
   */
  private WithdrawSuccessActivity target;

  public WithdrawSuccessActivity_ViewBinding(WithdrawSuccessActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the named class,
    // so all eight views must be in the layout.
    target.llTitleBack = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.ivRightImage = Utils.findRequiredViewAsType(source, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
    target.tvWxCount = Utils.findRequiredViewAsType(source, R.id.tv_wx_count, "field 'tvWxCount'", TextView.class);
    target.tvWithdrawNum = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_num, "field 'tvWithdrawNum'", TextView.class);
    target.btnCertain = Utils.findRequiredViewAsType(source, R.id.btn_certain, "field 'btnCertain'", Button.class);
    target.tvWithdrawDays = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_days, "field 'tvWithdrawDays'", TextView.class);
  }

  @Override
  public void unbind() {
    WithdrawSuccessActivity target = this.target;
    // A repeat unbind ends here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The nulling goes through the local copy because this.target was cleared just above.
    target.llTitleBack = null;
    target.tvTitle = null;
    target.tvRightText = null;
    target.ivRightImage = null;
    target.tvWxCount = null;
    target.tvWithdrawNum = null;
    target.btnCertain = null;
    target.tvWithdrawDays = null;
  }
}
