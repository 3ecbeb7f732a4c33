/*
 * Binds MineFragment's view fields for ButterKnife. The constructor looks up each view by id in
 * the inflated source and assigns it to the matching field, and unbind clears them all. The quoted
 * strings name the field in the error raised when a view is missing or has another type. This
 * class uses R ids while the fragment's annotations use R2 ids, as ButterKnife needs in library
 * modules, so both must refer to the same views.
 */
package com.dordeno.mine.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordeno.commitlibrary.widget.CircleImageView;
import com.dordeno.mine.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which sets it back to null to mark the binding as cleared.
     */
    private MineFragment target;

    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        // Every lookup must succeed. A layout without one of these ids, or with a view of another
        // class under it, makes the constructor fail.
        target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", CircleImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.ivUserInfo = Utils.findRequiredViewAsType(source, R.id.iv_user_info, "field 'ivUserInfo'", ImageView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
        target.rlHaveBuyLesson = Utils.findRequiredViewAsType(source, R.id.rl_have_buy_lesson, "field 'rlHaveBuyLesson'", RelativeLayout.class);
        target.rlWallet = Utils.findRequiredViewAsType(source, R.id.rl_wallet, "field 'rlWallet'", RelativeLayout.class);
        target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
        target.rlAboutUs = Utils.findRequiredViewAsType(source, R.id.rl_about_us, "field 'rlAboutUs'", RelativeLayout.class);
        target.rlSetting = Utils.findRequiredViewAsType(source, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
        target.rlCreateClassroom = Utils.findRequiredViewAsType(source, R.id.rl_create_classroom, "field 'rlCreateClassroom'", RelativeLayout.class);
        target.llContext = Utils.findRequiredViewAsType(source, R.id.ll_context, "field 'llContext'", LinearLayout.class);
        target.ivHaveAnnouncement = Utils.findRequiredViewAsType(source, R.id.iv_have_announcement, "field 'ivHaveAnnouncement'", TextView.class);
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        // A second call to unbind throws here, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to its old view hierarchy.
        target.ivUserIcon = null;
        target.tvUserName = null;
        target.ivUserInfo = null;
        target.llTop = null;
        target.rlHaveBuyLesson = null;
        target.rlWallet = null;
        target.rlMessage = null;
        target.rlAboutUs = null;
        target.rlSetting = null;
        target.rlCreateClassroom = null;
        target.llContext = null;
        target.ivHaveAnnouncement = null;
    }
}
