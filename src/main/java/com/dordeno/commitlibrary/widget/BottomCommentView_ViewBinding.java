/*
 * Assigns five fields of BottomCommentView, two TextViews and three ImageViews, from views looked
 * up by id in source. unbind nulls the same five fields, and a second unbind throws.
 */
package com.dordeno.commitlibrary.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordeno.commitlibrary.R;

public class BottomCommentView_ViewBinding implements Unbinder {
  private BottomCommentView target;

  public BottomCommentView_ViewBinding(BottomCommentView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type, and puts
    // the quoted field name into that error.
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.ivCommentAndGoTop = Utils.findRequiredViewAsType(source, R.id.iv_comment_and_go_top, "field 'ivCommentAndGoTop'", ImageView.class);
    target.ivGood = Utils.findRequiredViewAsType(source, R.id.iv_good, "field 'ivGood'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
  }

  @Override
  public void unbind() {
    BottomCommentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the null check above refuse any repeat call.
    this.target = null;

    target.tvComment = null;
    target.ivCommentAndGoTop = null;
    target.ivGood = null;
    target.ivShare = null;
    target.tvCommentNum = null;
  }
}
