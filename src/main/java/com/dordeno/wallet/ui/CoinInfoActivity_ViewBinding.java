/*
 * Binds the seven views CoinInfoActivity needs, including its RecyclerView and SmartRefreshLayout,
 * by id from the given root into the activity's fields, and clears them again in unbind.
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

public class CoinInfoActivity_ViewBinding implements Unbinder {
  private CoinInfoActivity target;

  /**
   * Lookups throw through Butter Knife's Utils when an id is absent under source or the view has
   * another class, and the message names the field.
   */
  public CoinInfoActivity_ViewBinding(CoinInfoActivity target, View source) {
    this.target = target;

    target.llTitleBack = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.ivRightImage = Utils.findRequiredViewAsType(source, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
    target.tvShowAll = Utils.findRequiredViewAsType(source, R.id.tv_show_all, "field 'tvShowAll'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CoinInfoActivity target = this.target;
    // Reading target into a local first lets unbind reject a second call and then clear the fields
    // through the local after the binding's own reference is gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleBack = null;
    target.tvTitle = null;
    target.tvRightText = null;
    target.ivRightImage = null;
    target.tvShowAll = null;
    target.rv = null;
    target.srl = null;
  }
}
