/*
 * View binding for BalanceInfoActivity. The constructor finds each bound view in the source view
 * by id and assigns it to the matching activity field, and unbind sets those fields back to null.
 */
package com.dordeno.wallet.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordeno.wallet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BalanceInfoActivity_ViewBinding implements Unbinder {
  private BalanceInfoActivity target;

  /**
   * Assigns the fields directly, so the activity's bound fields must stay non-private and in this
   * package.
   */
  public BalanceInfoActivity_ViewBinding(BalanceInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // and the quoted field name appears in the error message.
    target.llTitleBack = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.ivRightImage = Utils.findRequiredViewAsType(source, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.tvShowAll = Utils.findRequiredViewAsType(source, R.id.tv_show_all, "field 'tvShowAll'", TextView.class);
  }

  @Override
  public void unbind() {
    BalanceInfoActivity target = this.target;
    // A second unbind fails fast. target is cleared before the fields, so this binding keeps no
    // reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleBack = null;
    target.tvTitle = null;
    target.tvRightText = null;
    target.ivRightImage = null;
    target.rv = null;
    target.srl = null;
    target.tvShowAll = null;
  }
}
