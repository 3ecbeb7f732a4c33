/*
 * Fills the UpdateDialog view fields with views found by id in a source view, and clears them
 * again in unbind. The constructor fails if any required view is missing or has the wrong type, so
 * the layout must contain all six ids. unbind can run only once, and a second call throws.
 */
package com.dordeno.commitlibrary.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.dordeno.commitlibrary.R;

public class UpdateDialog_ViewBinding implements Unbinder {
  private UpdateDialog target;

  public UpdateDialog_ViewBinding(UpdateDialog target, View source) {
    this.target = target;

    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.btnNegative = Utils.findRequiredViewAsType(source, R.id.btn_negative, "field 'btnNegative'", Button.class);
    target.btnPositive = Utils.findRequiredViewAsType(source, R.id.btn_positive, "field 'btnPositive'", Button.class);
    target.tvUpdateContent = Utils.findRequiredViewAsType(source, R.id.tv_update_content, "field 'tvUpdateContent'", TextView.class);
    target.npbProgress = Utils.findRequiredViewAsType(source, R.id.npb_progress, "field 'npbProgress'", NumberProgressBar.class);
    // Looked up as a plain View, since the dialog only toggles its visibility.
    target.vDivide = Utils.findRequiredView(source, R.id.v_divide, "field 'vDivide'");
  }

  @Override
  public void unbind() {
    UpdateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first is what makes a repeated unbind throw instead of clearing the
    // fields twice.
    this.target = null;

    target.tvMessage = null;
    target.btnNegative = null;
    target.btnPositive = null;
    target.tvUpdateContent = null;
    target.npbProgress = null;
    target.vDivide = null;
  }
}
