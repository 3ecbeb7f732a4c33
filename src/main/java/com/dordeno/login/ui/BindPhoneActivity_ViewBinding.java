/*
 * Looks up each of the seven views of BindPhoneActivity by resource id and stores it, cast to its
 * widget type, into the matching activity field. unbind later nulls every one of those fields. The
 * constructor must run before the activity touches any view field. After unbind, fields such as
 * btnGetSms are null, which is why the activity's timer callbacks null-check the button.
 */
package com.dordeno.login.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordeno.login.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null marks the bindings as already cleared.
     */
    private BindPhoneActivity target;

    public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
        this.target = target;

        // A view missing from the layout, or of the wrong type, fails at once with an error naming
        // this field.
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.editPhoneNum = Utils.findRequiredViewAsType(source, R.id.edit_phone_num, "field 'editPhoneNum'", EditText.class);
        target.editSms = Utils.findRequiredViewAsType(source, R.id.edit_sms, "field 'editSms'", EditText.class);
        target.btnGetSms = Utils.findRequiredViewAsType(source, R.id.btn_get_sms, "field 'btnGetSms'", Button.class);
        target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
        target.btnBind = Utils.findRequiredViewAsType(source, R.id.btn_bind, "field 'btnBind'", Button.class);
        target.cbRead = Utils.findRequiredViewAsType(source, R.id.cb_read, "field 'cbRead'", CheckBox.class);
    }

    @Override
    public void unbind() {
        BindPhoneActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the object no longer references the activity.
        this.target = null;

        target.llBack = null;
        target.editPhoneNum = null;
        target.editSms = null;
        target.btnGetSms = null;
        target.tvService = null;
        target.btnBind = null;
        target.cbRead = null;
    }
}
