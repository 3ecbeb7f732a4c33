/*
 * Fills the three view fields of BottomCommentListView from views found by id in source, and
 * clears them in unbind. ButterKnife.bind in that view's constructor creates this object.
 */
package com.dordeno.commitlibrary.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordeno.commitlibrary.R;

public class BottomCommentListView_ViewBinding implements Unbinder {
  private BottomCommentListView target;

  public BottomCommentListView_ViewBinding(BottomCommentListView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the error.
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.ivGood = Utils.findRequiredViewAsType(source, R.id.iv_good, "field 'ivGood'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
  }

  @Override
  public void unbind() {
    BottomCommentListView target = this.target;
    // The first unbind nulls target, so any second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvComment = null;
    target.ivGood = null;
    target.ivShare = null;
  }
}
