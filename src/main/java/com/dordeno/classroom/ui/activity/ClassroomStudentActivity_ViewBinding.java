/*
 * Connects ClassroomStudentActivity's annotated view fields to the views of its inflated layout,
 * and later releases them. The constructor looks up each of the 18 ids under source and casts the
 * view to its field's type, failing at once if a required view is missing. unbind clears the same
 * fields and can succeed only once per binding.
 */
package com.dordeno.classroom.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordeno.classroom.R;
import com.dordeno.classroom.customview.StudentClassroomView;
import com.dordeno.commitlibrary.widget.CircleImageView;

public class ClassroomStudentActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ClassroomStudentActivity target;

  /**
   * source is the root searched for every id. A layout lacking any one of these views ends binding
   * with an exception. rvClassroomMsg has no binding here; the activity fills it in itself.
   */
  public ClassroomStudentActivity_ViewBinding(ClassroomStudentActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is absent or of the
    // wrong type.
    target.mClassroomView = Utils.findRequiredViewAsType(source, R.id.class_room_view, "field 'mClassroomView'", StudentClassroomView.class);
    target.tvInputPort = Utils.findRequiredViewAsType(source, R.id.tv_input_port, "field 'tvInputPort'", TextView.class);
    target.ivLiveShare = Utils.findRequiredViewAsType(source, R.id.iv_live_share, "field 'ivLiveShare'", ImageView.class);
    target.rvMsgPort = Utils.findRequiredViewAsType(source, R.id.rv_msg_port, "field 'rvMsgPort'", RecyclerView.class);
    target.rlLiveTitle = Utils.findRequiredViewAsType(source, R.id.rl_live_title, "field 'rlLiveTitle'", RelativeLayout.class);
    target.tvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'tvLiveTitle'", TextView.class);
    target.tvTimePartPort = Utils.findRequiredViewAsType(source, R.id.tvTimePartPort, "field 'tvTimePartPort'", TextView.class);
    target.tvClientCount = Utils.findRequiredViewAsType(source, R.id.tvClientCount, "field 'tvClientCount'", TextView.class);
    target.llTitleArrow = Utils.findRequiredViewAsType(source, R.id.ll_title_arrow, "field 'llTitleArrow'", LinearLayout.class);
    target.ivTitleArrow = Utils.findRequiredViewAsType(source, R.id.iv_title_arrow, "field 'ivTitleArrow'", ImageView.class);
    target.llSysInfoPort = Utils.findRequiredViewAsType(source, R.id.ll_sys_info_port, "field 'llSysInfoPort'", LinearLayout.class);
    target.tvSysTitlePort = Utils.findRequiredViewAsType(source, R.id.tv_sys_title_port, "field 'tvSysTitlePort'", TextView.class);
    target.tvSysMsgPort = Utils.findRequiredViewAsType(source, R.id.tv_sys_msg_port, "field 'tvSysMsgPort'", TextView.class);
    target.rlNotLive = Utils.findRequiredViewAsType(source, R.id.rlNotLive, "field 'rlNotLive'", RelativeLayout.class);
    target.civTeacherAvatar = Utils.findRequiredViewAsType(source, R.id.civTeacherAvatar, "field 'civTeacherAvatar'", CircleImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tvTeacherName, "field 'tvTeacherName'", TextView.class);
    target.tvTeacherIntro = Utils.findRequiredViewAsType(source, R.id.tvTeacherIntro, "field 'tvTeacherIntro'", TextView.class);
    target.llInputContainerPort = Utils.findRequiredViewAsType(source, R.id.ll_input_container_port, "field 'llInputContainerPort'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local before the field is cleared, so the view fields can still be
    // nulled after this binding drops the activity.
    ClassroomStudentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view reference means the activity no longer holds the bound layout once
    // unbinding is done.
    target.mClassroomView = null;
    target.tvInputPort = null;
    target.ivLiveShare = null;
    target.rvMsgPort = null;
    target.rlLiveTitle = null;
    target.tvLiveTitle = null;
    target.tvTimePartPort = null;
    target.tvClientCount = null;
    target.llTitleArrow = null;
    target.ivTitleArrow = null;
    target.llSysInfoPort = null;
    target.tvSysTitlePort = null;
    target.tvSysMsgPort = null;
    target.rlNotLive = null;
    target.civTeacherAvatar = null;
    target.tvTeacherName = null;
    target.tvTeacherIntro = null;
    target.llInputContainerPort = null;
  }
}
