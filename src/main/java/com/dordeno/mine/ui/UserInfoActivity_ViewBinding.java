/*
 * Fills the view fields of UserInfoActivity from a view tree and clears them again. The
 * constructor looks up each id in source and casts the view to the field's type, naming the field
 * in the error if the view is missing or of the wrong type. unbind sets those same fields and the
 * stored target to null. Calling unbind a second time throws IllegalStateException, because the
 * target is already cleared.
 */
package com.dordeno.mine.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordeno.commitlibrary.widget.CircleImageView;
import com.dordeno.mine.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null means the bindings are already cleared.
   */
  private UserInfoActivity target;

  /**
   * Each lookup is required, so the layout must contain every listed id or construction fails.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;
    target.llTitleBack = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.ivRightImage = Utils.findRequiredViewAsType(source, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
    target.civIcon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civIcon'", CircleImageView.class);
    target.editUserName = Utils.findRequiredViewAsType(source, R.id.edit_user_name, "field 'editUserName'", EditText.class);
    target.tvChooseUserAgent = Utils.findRequiredViewAsType(source, R.id.tv_choose_user_agent, "field 'tvChooseUserAgent'", TextView.class);
    target.tvShowUserIdentity = Utils.findRequiredViewAsType(source, R.id.tv_show_user_identity, "field 'tvShowUserIdentity'", TextView.class);
    target.tvShowUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_show_user_address, "field 'tvShowUserAddress'", TextView.class);
    target.tvShowUserIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_show_user_introduction, "field 'tvShowUserIntroduction'", TextView.class);
    target.btnSaveUserInfo = Utils.findRequiredViewAsType(source, R.id.btn_save_user_info, "field 'btnSaveUserInfo'", Button.class);
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target != null) {
      // The target is cleared first, so a repeat call takes the exception branch.
      this.target = null;
      target.llTitleBack = null;
      target.tvTitle = null;
      target.tvRightText = null;
      target.ivRightImage = null;
      target.civIcon = null;
      target.editUserName = null;
      target.tvChooseUserAgent = null;
      target.tvShowUserIdentity = null;
      target.tvShowUserAddress = null;
      target.tvShowUserIntroduction = null;
      target.btnSaveUserInfo = null;
    } else {
      throw new IllegalStateException("Bindings already cleared.");
    }
  }
}
