/*
 * Binds IndexActivity's content container and LottieIndexTab fields by id from the root view,
 * checking each for presence and type, and sets them to null on unbind. The target reference is
 * cleared first, so a repeated unbind throws rather than touching a released activity.
 */
package com.dordeno.education;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordeno.education.customview.LottieIndexTab;

public class IndexActivity_ViewBinding implements Unbinder {
  private IndexActivity target;

  public IndexActivity_ViewBinding(IndexActivity target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    target.llIndexTab = Utils.findRequiredViewAsType(source, R.id.lit_index_tab, "field 'llIndexTab'", LottieIndexTab.class);
  }

  @Override
  public void unbind() {
    IndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.llIndexTab = null;
  }
}
