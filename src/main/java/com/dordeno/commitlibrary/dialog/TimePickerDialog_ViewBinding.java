/*
 * Assigns TimePickerDialog's cancel and confirm texts and its year and month pickers from the
 * source view by id, each as a required view of the given class, so onCreate can configure the
 * pickers after binding. unbind releases the target and nulls all four fields, after which the
 * dialog's view fields no longer point into its layout.
 */
package com.dordeno.commitlibrary.dialog;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordeno.commitlibrary.R;

public class TimePickerDialog_ViewBinding implements Unbinder {
  private TimePickerDialog target;

  public TimePickerDialog_ViewBinding(TimePickerDialog target, View source) {
    this.target = target;

    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvCertain = Utils.findRequiredViewAsType(source, R.id.tv_certain, "field 'tvCertain'", TextView.class);
    target.numbPickerYear = Utils.findRequiredViewAsType(source, R.id.numb_picker_year, "field 'numbPickerYear'", NumberPicker.class);
    target.numbPickerMonth = Utils.findRequiredViewAsType(source, R.id.numb_picker_month, "field 'numbPickerMonth'", NumberPicker.class);
  }

  @Override
  public void unbind() {
    TimePickerDialog target = this.target;
    // A repeated unbind finds no target and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvCertain = null;
    target.numbPickerYear = null;
    target.numbPickerMonth = null;
  }
}
