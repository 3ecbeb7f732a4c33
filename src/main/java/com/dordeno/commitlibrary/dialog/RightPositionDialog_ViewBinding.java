/*
 * Fills RightPositionDialog's message view and two buttons from the source view by id, as required
 * views cast to their classes, so the dialog's onCreate can use them right after binding. unbind
 * releases the dialog reference and clears the three fields.
 */
package com.dordeno.commitlibrary.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordeno.commitlibrary.R;

public class RightPositionDialog_ViewBinding implements Unbinder {
  private RightPositionDialog target;

  public RightPositionDialog_ViewBinding(RightPositionDialog target, View source) {
    this.target = target;

    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.btnNegative = Utils.findRequiredViewAsType(source, R.id.btn_negative, "field 'btnNegative'", Button.class);
    target.btnPositive = Utils.findRequiredViewAsType(source, R.id.btn_positive, "field 'btnPositive'", Button.class);
  }

  @Override
  public void unbind() {
    RightPositionDialog target = this.target;
    // Throws on a repeat call, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.btnNegative = null;
    target.btnPositive = null;
  }
}
