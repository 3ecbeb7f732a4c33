/*
 * Fills the four UpdateGenderDialog view fields from a source view by id, and nulls them in
 * unbind. Missing or mistyped views make the constructor fail. unbind may be called once, and a
 * second call throws IllegalStateException.
 */
package com.dordeno.commitlibrary.dialog;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordeno.commitlibrary.R;

public class UpdateGenderDialog_ViewBinding implements Unbinder {
  private UpdateGenderDialog target;

  public UpdateGenderDialog_ViewBinding(UpdateGenderDialog target, View source) {
    this.target = target;

    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvCertain = Utils.findRequiredViewAsType(source, R.id.tv_certain, "field 'tvCertain'", TextView.class);
    target.numberPicker = Utils.findRequiredViewAsType(source, R.id.numberPicker, "field 'numberPicker'", NumberPicker.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateGenderDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what turns a second unbind into an exception rather
    // than a repeated clear.
    this.target = null;

    target.tvCancel = null;
    target.tvCertain = null;
    target.numberPicker = null;
    target.tvTitle = null;
  }
}
