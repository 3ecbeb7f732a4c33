/*
 * Binds ReplyInfoActivity's view fields to views found by id under a given root, and later clears
 * them. The constructor looks up each view with butterknife's Utils.findRequiredViewAsType. Each
 * quoted field description is used in the error that is raised when the id is absent or the view
 * has another type. unbind nulls the same fields and may run only once per binding.
 */
package com.dordeno.find.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.dordeno.commitlibrary.widget.BottomCommentListView;
import com.dordeno.find.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ReplyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. It becomes null in unbind, which turns that null into a once-only check.
   */
  private ReplyInfoActivity target;

  public ReplyInfoActivity_ViewBinding(ReplyInfoActivity target, View source) {
    this.target = target;

    // Each lookup casts to the field's declared type. A layout lacking any of these ids makes
    // construction fail at that lookup.
    target.llTitleBack = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightImage = Utils.findRequiredViewAsType(source, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.rlNoNetwork = Utils.findRequiredViewAsType(source, R.id.rl_no_network, "field 'rlNoNetwork'", RelativeLayout.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.ivEmoji = Utils.findRequiredViewAsType(source, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
    target.editComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'editComment'", EditText.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.panelRoot = Utils.findRequiredViewAsType(source, R.id.panel_root, "field 'panelRoot'", KPSwitchPanelLinearLayout.class);
    target.bottomComment = Utils.findRequiredViewAsType(source, R.id.bottom_comment, "field 'bottomComment'", BottomCommentListView.class);
    target.lyCommentEdit = Utils.findRequiredViewAsType(source, R.id.ly_comment_edit, "field 'lyCommentEdit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReplyInfoActivity target = this.target;
    // A second unbind on the same binding throws IllegalStateException instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so the binding no longer holds the activity.
    this.target = null;

    // Nulls the same fields the constructor set, so the activity holds none of the views once it
    // is unbound.
    target.llTitleBack = null;
    target.tvTitle = null;
    target.ivRightImage = null;
    target.tvRightText = null;
    target.llRight = null;
    target.rlNoNetwork = null;
    target.rvComment = null;
    target.srl = null;
    target.ivEmoji = null;
    target.editComment = null;
    target.tvSend = null;
    target.panelRoot = null;
    target.bottomComment = null;
    target.lyCommentEdit = null;
  }
}
