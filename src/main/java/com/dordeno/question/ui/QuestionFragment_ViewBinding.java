/*
 * Butter Knife binding for QuestionFragment. It finds the tab layout, add button, pager and error
 * view by id and stores them in the fragment, and unbind clears them again.
 */
package com.dordeno.question.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordeno.question.R;
import com.flyco.tablayout.SlidingTabLayout;

public class QuestionFragment_ViewBinding implements Unbinder {

  private QuestionFragment target;

  /**
   * Each view is required, so a missing id or a wrong type fails here, with the quoted field name
   * in the message.
   */
  public QuestionFragment_ViewBinding(QuestionFragment target, View view) {
    this.target = target;

    target.tabTitle = Utils.findRequiredViewAsType(view, R.id.tab_title, "field 'tabTitle'", SlidingTabLayout.class);
    target.ivAdd = Utils.findRequiredViewAsType(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.ll_error = Utils.findRequiredViewAsType(view, R.id.ll_error, "field 'll_error'", LinearLayout.class);
  }

  /**
   * Throws on a second call, since target is nulled on the first.
   */
  @Override
  public void unbind() {
    QuestionFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tabTitle = null;
    target.ivAdd = null;
    target.viewPager = null;
    target.ll_error = null;
  }
}
