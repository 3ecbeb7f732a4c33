/*
 * Binds the eleven views MyWalletActivity uses, from the title bar to the balance rows and the
 * payment-password row. It looks up each id under the given root and assigns the view to the
 * activity's field of the same name. unbind drops the binding's reference to the activity first
 * and then nulls each of those fields, so the activity no longer holds the views.
 */
package com.dordeno.wallet.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordeno.wallet.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * Each lookup is required: Butter Knife's Utils throws when the id is missing from source or the
   * view's class differs. A layout that loses one of these ids therefore fails here, when the
   * binding is made, rather than later.
   */
  public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
    this.target = target;

    target.llTitleBack = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.ivRightImage = Utils.findRequiredViewAsType(source, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
    target.tvUserBalance = Utils.findRequiredViewAsType(source, R.id.tv_user_balance, "field 'tvUserBalance'", TextView.class);
    target.rlUserBalance = Utils.findRequiredViewAsType(source, R.id.rl_user_balance, "field 'rlUserBalance'", RelativeLayout.class);
    target.ivCoinExplain = Utils.findRequiredViewAsType(source, R.id.iv_coin_explain, "field 'ivCoinExplain'", ImageView.class);
    target.tvCoinBalance = Utils.findRequiredViewAsType(source, R.id.tv_coin_balance, "field 'tvCoinBalance'", TextView.class);
    target.rlCoinBalance = Utils.findRequiredViewAsType(source, R.id.rl_coin_balance, "field 'rlCoinBalance'", RelativeLayout.class);
    target.rlChangePayPwd = Utils.findRequiredViewAsType(source, R.id.rl_change_pay_pwd, "field 'rlChangePayPwd'", RelativeLayout.class);
    target.tvChangePayPwd = Utils.findRequiredViewAsType(source, R.id.tv_change_pay_pwd, "field 'tvChangePayPwd'", TextView.class);
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleBack = null;
    target.tvTitle = null;
    target.tvRightText = null;
    target.ivRightImage = null;
    target.tvUserBalance = null;
    target.rlUserBalance = null;
    target.ivCoinExplain = null;
    target.tvCoinBalance = null;
    target.rlCoinBalance = null;
    target.rlChangePayPwd = null;
    target.tvChangePayPwd = null;
  }
}
