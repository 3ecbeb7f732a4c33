/*
 * Looks up each of the ten views of LoginActivity by resource id and stores it, cast to its widget
 * type, into the matching activity field. unbind nulls all ten fields and drops the activity
 * reference. The constructor must run before initView, initListener or initData touch the views.
 * unbind may run only once. After it, the null check in the timer callbacks is what keeps a late
 * tick from touching a missing button.
 */
package com.dordeno.login.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordeno.login.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind call uses this to detect that the bindings are already
     * cleared.
     */
    private LoginActivity target;

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // A missing or wrongly typed view fails immediately with an error naming this field,
        // rather than leaving a null that fails later.
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.editPhoneNum = Utils.findRequiredViewAsType(source, R.id.edit_phone_num, "field 'editPhoneNum'", EditText.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.editSms = Utils.findRequiredViewAsType(source, R.id.edit_sms, "field 'editSms'", EditText.class);
        target.btnGetSms = Utils.findRequiredViewAsType(source, R.id.btn_get_sms, "field 'btnGetSms'", Button.class);
        target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
        target.ivLoginWx = Utils.findRequiredViewAsType(source, R.id.iv_login_wx, "field 'ivLoginWx'", ImageView.class);
        target.cbRead = Utils.findRequiredViewAsType(source, R.id.cb_read, "field 'cbRead'", CheckBox.class);
        target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Calling unbind twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared.
        this.target = null;

        target.llBack = null;
        target.ivIcon = null;
        target.editPhoneNum = null;
        target.ivBg = null;
        target.editSms = null;
        target.btnGetSms = null;
        target.btnLogin = null;
        target.ivLoginWx = null;
        target.cbRead = null;
        target.tvService = null;
    }
}
