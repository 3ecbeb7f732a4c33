/*
 * Binds the 22 view fields of VideoNewsInfoActivity, among them a NoWifiVideoPlayerWidget and a
 * BottomCommentView, to views found by id under a given root, and later clears them. The
 * constructor casts each view to its field's type with butterknife's Utils.findRequiredViewAsType.
 * A missing id or a mismatched type raises an error that names the field from the quoted
 * description. unbind nulls the same fields and may run once per binding.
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

import com.dordeno.commitlibrary.video.NoWifiVideoPlayerWidget;
import com.dordeno.commitlibrary.widget.BottomCommentView;
import com.dordeno.find.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class VideoNewsInfoActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. It becomes null in unbind, which turns that null into a once-only check.
   */
  private VideoNewsInfoActivity target;

  public VideoNewsInfoActivity_ViewBinding(VideoNewsInfoActivity target, View source) {
    this.target = target;

    // Lookups run in this order, so the first id that is absent from the layout stops construction
    // at that line.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.llTitleBack = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.ivRightImage = Utils.findRequiredViewAsType(source, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.jzvdNewsVideo = Utils.findRequiredViewAsType(source, R.id.jzvd_news_video, "field 'jzvdNewsVideo'", NoWifiVideoPlayerWidget.class);
    target.bottomComment = Utils.findRequiredViewAsType(source, R.id.bottom_comment, "field 'bottomComment'", BottomCommentView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.ivEmoji = Utils.findRequiredViewAsType(source, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.editComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'editComment'", EditText.class);
    target.panelRoot = Utils.findRequiredViewAsType(source, R.id.panel_root, "field 'panelRoot'", KPSwitchPanelLinearLayout.class);
    target.rlNoNetwork = Utils.findRequiredViewAsType(source, R.id.rl_no_network, "field 'rlNoNetwork'", RelativeLayout.class);
    target.lyCommentEdit = Utils.findRequiredViewAsType(source, R.id.ly_comment_edit, "field 'lyCommentEdit'", LinearLayout.class);
    // Five fields ending in This are bound from ids without that suffix: ll_turn, tv_comment_num,
    // iv_in_turn, tv_in_turn and ll_in_turn.
    target.llTurnThis = Utils.findRequiredViewAsType(source, R.id.ll_turn, "field 'llTurnThis'", LinearLayout.class);
    target.tvCommentNumThis = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNumThis'", TextView.class);
    target.ivInTurnThis = Utils.findRequiredViewAsType(source, R.id.iv_in_turn, "field 'ivInTurnThis'", ImageView.class);
    target.tvInTurnThis = Utils.findRequiredViewAsType(source, R.id.tv_in_turn, "field 'tvInTurnThis'", TextView.class);
    target.llInTurnThis = Utils.findRequiredViewAsType(source, R.id.ll_in_turn, "field 'llInTurnThis'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoNewsInfoActivity target = this.target;
    // A second unbind throws IllegalStateException rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first leaves the binding holding nothing that refers to the activity.
    this.target = null;

    // Nulls all 22 fields the constructor set, including the five bound from ids without the This
    // suffix, so no view is kept after unbinding.
    target.title = null;
    target.llTitleBack = null;
    target.tvTitle = null;
    target.tvRightText = null;
    target.ivRightImage = null;
    target.rlVideo = null;
    target.llBack = null;
    target.jzvdNewsVideo = null;
    target.bottomComment = null;
    target.rvComment = null;
    target.srl = null;
    target.ivEmoji = null;
    target.tvSend = null;
    target.editComment = null;
    target.panelRoot = null;
    target.rlNoNetwork = null;
    target.lyCommentEdit = null;
    target.llTurnThis = null;
    target.tvCommentNumThis = null;
    target.ivInTurnThis = null;
    target.tvInTurnThis = null;
    target.llInTurnThis = null;
  }
}
