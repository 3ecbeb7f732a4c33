/*
 * Wires ReportAndDelDialog's three text views: the constructor looks each one up by id in the
 * source view and assigns it to the matching dialog field. The required-view lookup fails if an id
 * is absent or has the wrong type.
 */
package com.dordeno.commitlibrary.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordeno.commitlibrary.R;

public class ReportAndDelDialog_ViewBinding implements Unbinder {
  private ReportAndDelDialog target;

  public ReportAndDelDialog_ViewBinding(ReportAndDelDialog target, View source) {
    this.target = target;

    target.tvReport = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'tvReport'", TextView.class);
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportAndDelDialog target = this.target;
    // Clearing target first makes a second unbind throw rather than repeat silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReport = null;
    target.tvDel = null;
    target.tvCancel = null;
  }
}
