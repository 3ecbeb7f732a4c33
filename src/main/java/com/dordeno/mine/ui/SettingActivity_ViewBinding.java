/*
 * Binds SettingActivity's ten view fields for ButterKnife. The constructor looks up each view by R
 * id in the source and casts it to the field's type, and unbind nulls every field. The quoted
 * field names appear in the error raised when a view is missing or of another type, so a layout
 * that drops one of these ids makes binding fail. The R ids used here and the R2 ids in the
 * activity's annotations must name the same views.
 */
package com.dordeno.mine.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordeno.mine.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only from construction until the first unbind.
     */
    private SettingActivity target;

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        target.llTitleBack = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
        target.ivRightImage = Utils.findRequiredViewAsType(source, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
        target.rlSetHighOpinion = Utils.findRequiredViewAsType(source, R.id.rl_set_high_opinion, "field 'rlSetHighOpinion'", RelativeLayout.class);
        target.tvMemory = Utils.findRequiredViewAsType(source, R.id.tv_memory, "field 'tvMemory'", TextView.class);
        target.rlClearMemory = Utils.findRequiredViewAsType(source, R.id.rl_clear_memory, "field 'rlClearMemory'", RelativeLayout.class);
        target.rlUserAgreement = Utils.findRequiredViewAsType(source, R.id.rl_user_agreement, "field 'rlUserAgreement'", RelativeLayout.class);
        target.rlUserPrivacyAgreement = Utils.findRequiredViewAsType(source, R.id.rl_user_privacy_agreement, "field 'rlUserPrivacyAgreement'", RelativeLayout.class);
        // btnLogout must be a Button in the layout even though the activity hides it for
        // logged-out users.
        target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btnLogout'", Button.class);
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind fails here, because the first one nulled target before clearing the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llTitleBack = null;
        target.tvTitle = null;
        target.tvRightText = null;
        target.ivRightImage = null;
        target.rlSetHighOpinion = null;
        target.tvMemory = null;
        target.rlClearMemory = null;
        target.rlUserAgreement = null;
        target.rlUserPrivacyAgreement = null;
        target.btnLogout = null;
    }
}
