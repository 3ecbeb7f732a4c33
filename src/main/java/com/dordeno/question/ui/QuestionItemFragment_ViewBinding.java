/*
 * Butter Knife binding that fills the fragment's srlRefresh and rv fields from the inflated view,
 * failing if either id is absent, and nulls them again on unbind; a second unbind throws
 * IllegalStateException because target is cleared on the first.
 */
package com.dordeno.question.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordeno.question.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class QuestionItemFragment_ViewBinding implements Unbinder {
  private QuestionItemFragment target;

  public QuestionItemFragment_ViewBinding(QuestionItemFragment target, View source) {
    this.target = target;

    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QuestionItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlRefresh = null;
    target.rv = null;
  }
}
