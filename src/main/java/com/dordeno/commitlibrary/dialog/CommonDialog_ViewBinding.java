/*
 * ButterKnife view binding for CommonDialog. The constructor looks up the four views in the source
 * view and stores them in the dialog's fields. unbind nulls those fields so the dialog no longer
 * holds the views.
 */
package com.dordeno.commitlibrary.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordeno.commitlibrary.R;

public class CommonDialog_ViewBinding implements Unbinder {
  private CommonDialog target;

  public CommonDialog_ViewBinding(CommonDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when no view with that id exists or it has another type; the
    // quoted field name appears in that error.
    target.tvNegative = Utils.findRequiredViewAsType(source, R.id.tvNegative, "field 'tvNegative'", TextView.class);
    target.tvPositive = Utils.findRequiredViewAsType(source, R.id.tvPositive, "field 'tvPositive'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.v_divide = Utils.findRequiredView(source, R.id.v_divide, "field 'v_divide'");
  }

  @Override
  public void unbind() {
    CommonDialog target = this.target;
    // target is cleared by the first unbind, so a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNegative = null;
    target.tvPositive = null;
    target.tvContent = null;
    target.v_divide = null;
  }
}
