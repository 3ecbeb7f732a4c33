/*
 * Binds ChooseWorkActivity's seven view fields, including the start button, to views located by id
 * under the source view, and releases them on unbind. The constructor stores the activity so that
 * unbind can later null its fields and then forget it.
 */
package com.dordeno.perfection.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordeno.perfection.R;

public class ChooseWorkActivity_ViewBinding implements Unbinder {
  private ChooseWorkActivity target;

  public ChooseWorkActivity_ViewBinding(ChooseWorkActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw, naming the field in the
    // message.
    target.llTitleBack = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.ivRightImage = Utils.findRequiredViewAsType(source, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
    target.ivLineBottom = Utils.findRequiredViewAsType(source, R.id.iv_line_bottom, "field 'ivLineBottom'", ImageView.class);
    target.rvWorkType = Utils.findRequiredViewAsType(source, R.id.rv_work_type, "field 'rvWorkType'", RecyclerView.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btnStart'", Button.class);
  }

  @Override
  public void unbind() {
    ChooseWorkActivity target = this.target;
    // Bindings can be cleared only once, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleBack = null;
    target.tvTitle = null;
    target.tvRightText = null;
    target.ivRightImage = null;
    target.ivLineBottom = null;
    target.rvWorkType = null;
    target.btnStart = null;
  }
}
