/*
 * Connects ReportDialog's input field, back area and confirm button to their fields; each is found
 * by id in the source view as a required view of the stated class. unbind drops the held dialog
 * and nulls all three fields, which stay empty until a new binding runs.
 */
package com.dordeno.commitlibrary.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordeno.commitlibrary.R;

public class ReportDialog_ViewBinding implements Unbinder {
  private ReportDialog target;

  public ReportDialog_ViewBinding(ReportDialog target, View source) {
    this.target = target;

    target.editReportReason = Utils.findRequiredViewAsType(source, R.id.edit_report_reason, "field 'editReportReason'", EditText.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.btnPositive = Utils.findRequiredViewAsType(source, R.id.btn_positive, "field 'btnPositive'", Button.class);
  }

  @Override
  public void unbind() {
    ReportDialog target = this.target;
    // Only the first unbind succeeds; later calls see a null target and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editReportReason = null;
    target.rlBack = null;
    target.btnPositive = null;
  }
}
