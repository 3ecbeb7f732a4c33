/*
 * Looks up ChooseStatusActivity's six bound views by id in the given root and assigns them to its
 * fields, then clears them on unbind. Once unbind has nulled the target reference and each field,
 * the activity no longer holds the views.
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

public class ChooseStatusActivity_ViewBinding implements Unbinder {
  private ChooseStatusActivity target;

  public ChooseStatusActivity_ViewBinding(ChooseStatusActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view is not of the requested
    // class.
    target.llTitleBack = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.ivRightImage = Utils.findRequiredViewAsType(source, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
    target.ivLineBottom = Utils.findRequiredViewAsType(source, R.id.iv_line_bottom, "field 'ivLineBottom'", ImageView.class);
    target.rvUserStatus = Utils.findRequiredViewAsType(source, R.id.rv_user_status, "field 'rvUserStatus'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseStatusActivity target = this.target;
    // A null target means unbind already ran, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleBack = null;
    target.tvTitle = null;
    target.tvRightText = null;
    target.ivRightImage = null;
    target.ivLineBottom = null;
    target.rvUserStatus = null;
  }
}
