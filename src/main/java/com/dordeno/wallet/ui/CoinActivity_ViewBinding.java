/*
 * Connects a CoinActivity to its layout: the constructor looks up each view by id under the given
 * root and stores it in the matching field of the activity, and unbind later clears those same
 * fields. The binding holds the activity in target between the two calls, so unbind works only
 * once.
 */
package com.dordeno.wallet.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordeno.wallet.R;

public class CoinActivity_ViewBinding implements Unbinder {
  private CoinActivity target;

  /**
   * Each lookup is required: Butter Knife's Utils throws if an id is missing from source or the
   * view is not of the given class, and the quoted field name goes into that error message.
   */
  public CoinActivity_ViewBinding(CoinActivity target, View source) {
    this.target = target;

    target.llTitleBack = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.ivRightImage = Utils.findRequiredViewAsType(source, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
    target.ivLineBottom = Utils.findRequiredViewAsType(source, R.id.iv_line_bottom, "field 'ivLineBottom'", ImageView.class);
    target.tvCoinBalance = Utils.findRequiredViewAsType(source, R.id.tv_coin_balance, "field 'tvCoinBalance'", TextView.class);
    target.rvCoinSetMeal = Utils.findRequiredViewAsType(source, R.id.rv_coin_set_meal, "field 'rvCoinSetMeal'", RecyclerView.class);
    target.btnBuyNow = Utils.findRequiredViewAsType(source, R.id.btn_buy_now, "field 'btnBuyNow'", Button.class);
  }

  @Override
  public void unbind() {
    CoinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleBack = null;
    target.tvTitle = null;
    target.tvRightText = null;
    target.ivRightImage = null;
    target.ivLineBottom = null;
    target.tvCoinBalance = null;
    target.rvCoinSetMeal = null;
    target.btnBuyNow = null;
  }
}
