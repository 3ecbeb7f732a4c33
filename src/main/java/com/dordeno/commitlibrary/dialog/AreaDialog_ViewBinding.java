/*
 * Connects AreaDialog's six view fields to the views in its inflated layout and clears them again
 * on unbind, for the ButterKnife.bind call in AreaDialog.onCreate.
 */
package com.dordeno.commitlibrary.dialog;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordeno.commitlibrary.R;

public class AreaDialog_ViewBinding implements Unbinder {
  private AreaDialog target;

  /**
   * Each lookup is required: a missing id or a view of another type throws at once, naming the
   * field in the message.
   */
  public AreaDialog_ViewBinding(AreaDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvCertain = Utils.findRequiredViewAsType(source, R.id.tv_certain, "field 'tvCertain'", TextView.class);
    target.provincePicker = Utils.findRequiredViewAsType(source, R.id.province_picker, "field 'provincePicker'", NumberPicker.class);
    target.cityPicker = Utils.findRequiredViewAsType(source, R.id.city_picker, "field 'cityPicker'", NumberPicker.class);
    target.areaPicker = Utils.findRequiredViewAsType(source, R.id.area_picker, "field 'areaPicker'", NumberPicker.class);
  }

  /**
   * Calling unbind a second time throws, because target is cleared first; the view fields are then
   * set to null so the dialog no longer holds the views.
   */
  @Override
  public void unbind() {
    AreaDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCancel = null;
    target.tvCertain = null;
    target.provincePicker = null;
    target.cityPicker = null;
    target.areaPicker = null;
  }
}
