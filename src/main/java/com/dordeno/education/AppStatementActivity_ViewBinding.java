/*
 * Binds AppStatementActivity's three TextView fields to views found by id in the given root view,
 * and sets them back to null on unbind. Each lookup is required and type-checked, so a layout that
 * lacks one of the ids, or holds a different view type there, fails while binding.
 */
package com.dordeno.education;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AppStatementActivity_ViewBinding implements Unbinder {
  private AppStatementActivity target;

  public AppStatementActivity_ViewBinding(AppStatementActivity target, View source) {
    this.target = target;

    target.tv_not_agree = Utils.findRequiredViewAsType(source, R.id.tv_not_agree, "field 'tv_not_agree'", TextView.class);
    target.tv_agree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tv_agree'", TextView.class);
    target.tv_check_statement = Utils.findRequiredViewAsType(source, R.id.tv_check_statement, "field 'tv_check_statement'", TextView.class);
  }

  @Override
  public void unbind() {
    AppStatementActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_not_agree = null;
    target.tv_agree = null;
    target.tv_check_statement = null;
  }
}
