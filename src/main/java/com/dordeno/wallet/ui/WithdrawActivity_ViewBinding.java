/*
 * Attaches the twelve views of the withdrawal layout to the matching fields of a WithdrawActivity,
 * and later detaches them. The constructor fills every field from the given root view, and unbind
 * nulls them. The target field is how the two share state: it is set once at construction and
 * cleared by the first unbind. A second unbind call throws.
 */
package com.dordeno.wallet.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordeno.wallet.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and is never set again, so one binding object serves one bind and
   * unbind cycle.
   */
  private WithdrawActivity target;

  public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another class, so a
    // layout lacking any of these twelve views fails here.
    target.llTitleBack = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.ivRightImage = Utils.findRequiredViewAsType(source, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
    // Bound like the other views even though WithdrawActivity only stores it and never reads it.
    target.ivLineBottom = Utils.findRequiredViewAsType(source, R.id.iv_line_bottom, "field 'ivLineBottom'", ImageView.class);
    target.rlChooseWx = Utils.findRequiredViewAsType(source, R.id.rl_choose_wx, "field 'rlChooseWx'", RelativeLayout.class);
    target.tvWithdrawAll = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_all, "field 'tvWithdrawAll'", TextView.class);
    target.editWithdrawNum = Utils.findRequiredViewAsType(source, R.id.edit_withdraw_num, "field 'editWithdrawNum'", EditText.class);
    target.tvCanWithdrawNum = Utils.findRequiredViewAsType(source, R.id.tv_can_withdraw_num, "field 'tvCanWithdrawNum'", TextView.class);
    target.btnWithdraw = Utils.findRequiredViewAsType(source, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
    target.tvMinWithdrawNum = Utils.findRequiredViewAsType(source, R.id.tv_min_withdraw_num, "field 'tvMinWithdrawNum'", TextView.class);
    target.tvMinWithdrawDay = Utils.findRequiredViewAsType(source, R.id.tv_min_withdraw_day, "field 'tvMinWithdrawDay'", TextView.class);
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // Guards against a double unbind, since the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared from a local copy because this.target is already null; code that
    // reads any of them after this sees null.
    target.llTitleBack = null;
    target.tvTitle = null;
    target.tvRightText = null;
    target.ivRightImage = null;
    target.ivLineBottom = null;
    target.rlChooseWx = null;
    target.tvWithdrawAll = null;
    target.editWithdrawNum = null;
    target.tvCanWithdrawNum = null;
    target.btnWithdraw = null;
    target.tvMinWithdrawNum = null;
    target.tvMinWithdrawDay = null;
  }
}
