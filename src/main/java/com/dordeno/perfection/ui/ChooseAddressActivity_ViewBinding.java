/*
 * Connects ChooseAddressActivity's view fields to views found by id in the given root, and later
 * clears them. The constructor looks up each required view and casts it to the field's type.
 * unbind drops the activity reference and nulls every field so the views can be released.
 */
package com.dordeno.perfection.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordeno.perfection.R;

public class ChooseAddressActivity_ViewBinding implements Unbinder {
  private ChooseAddressActivity target;

  public ChooseAddressActivity_ViewBinding(ChooseAddressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or the view has another type, so the layout
    // must contain all six views.
    target.llTitleBack = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.ivRightImage = Utils.findRequiredViewAsType(source, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
    target.ivLineBottom = Utils.findRequiredViewAsType(source, R.id.iv_line_bottom, "field 'ivLineBottom'", ImageView.class);
    target.rvWorkPlace = Utils.findRequiredViewAsType(source, R.id.rv_work_place, "field 'rvWorkPlace'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseAddressActivity target = this.target;
    // A second unbind is rejected with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleBack = null;
    target.tvTitle = null;
    target.tvRightText = null;
    target.ivRightImage = null;
    target.ivLineBottom = null;
    target.rvWorkPlace = null;
  }
}
