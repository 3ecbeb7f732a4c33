/*
 * Assigns eleven fields of CustomerKeyboard from views found by id in source: the CardViews key1
 * through key9 and key0, and the LinearLayout llDelete. unbind drops the target and nulls each of
 * those fields, so later reads of them in CustomerKeyboard see null; a second unbind throws
 * IllegalStateException.
 */
package com.dordeno.commitlibrary.widget;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordeno.commitlibrary.R;

public class CustomerKeyboard_ViewBinding implements Unbinder {
  private CustomerKeyboard target;

  public CustomerKeyboard_ViewBinding(CustomerKeyboard target, View source) {
    this.target = target;

    // Each id maps to the field of the same name; if the layout lacks one of the eleven ids, or
    // that view is not of the expected type, construction throws and the later fields stay unset.
    target.key1 = Utils.findRequiredViewAsType(source, R.id.key1, "field 'key1'", CardView.class);
    target.key2 = Utils.findRequiredViewAsType(source, R.id.key2, "field 'key2'", CardView.class);
    target.key3 = Utils.findRequiredViewAsType(source, R.id.key3, "field 'key3'", CardView.class);
    target.key4 = Utils.findRequiredViewAsType(source, R.id.key4, "field 'key4'", CardView.class);
    target.key5 = Utils.findRequiredViewAsType(source, R.id.key5, "field 'key5'", CardView.class);
    target.key6 = Utils.findRequiredViewAsType(source, R.id.key6, "field 'key6'", CardView.class);
    target.key7 = Utils.findRequiredViewAsType(source, R.id.key7, "field 'key7'", CardView.class);
    target.key8 = Utils.findRequiredViewAsType(source, R.id.key8, "field 'key8'", CardView.class);
    target.key9 = Utils.findRequiredViewAsType(source, R.id.key9, "field 'key9'", CardView.class);
    target.key0 = Utils.findRequiredViewAsType(source, R.id.key0, "field 'key0'", CardView.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CustomerKeyboard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the fields are cleared, so the check above refuses a repeat call.
    this.target = null;

    target.key1 = null;
    target.key2 = null;
    target.key3 = null;
    target.key4 = null;
    target.key5 = null;
    target.key6 = null;
    target.key7 = null;
    target.key8 = null;
    target.key9 = null;
    target.key0 = null;
    target.llDelete = null;
  }
}
