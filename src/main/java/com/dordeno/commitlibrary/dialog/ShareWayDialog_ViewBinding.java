/*
 * Binds ShareWayDialog's three share tiles and its cancel text by looking up each id in the source
 * view as a required view of the given class. All four must exist before onCreate attaches click
 * listeners. unbind clears the target reference and all four fields.
 */
package com.dordeno.commitlibrary.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordeno.commitlibrary.R;

public class ShareWayDialog_ViewBinding implements Unbinder {
  private ShareWayDialog target;

  public ShareWayDialog_ViewBinding(ShareWayDialog target, View source) {
    this.target = target;

    target.llShareWx = Utils.findRequiredViewAsType(source, R.id.ll_share_wx, "field 'llShareWx'", LinearLayout.class);
    target.llSharePyq = Utils.findRequiredViewAsType(source, R.id.ll_share_pyq, "field 'llSharePyq'", LinearLayout.class);
    target.llShareQq = Utils.findRequiredViewAsType(source, R.id.ll_share_qq, "field 'llShareQq'", LinearLayout.class);
    target.tvCancelShare = Utils.findRequiredViewAsType(source, R.id.tv_cancel_share, "field 'tvCancelShare'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareWayDialog target = this.target;
    // Guards against a double unbind: a cleared target means this binding has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llShareWx = null;
    target.llSharePyq = null;
    target.llShareQq = null;
    target.tvCancelShare = null;
  }
}
