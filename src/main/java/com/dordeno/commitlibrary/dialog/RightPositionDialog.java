/*
 * Shows a full-width message dialog with two buttons, and either button simply dismisses it.
 * onCreate binds the views, sets the message text and overrides a button label only where a text
 * is held. show widens the window and enables cancelling on an outside touch.
 */
package com.dordeno.commitlibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordeno.commitlibrary.R;
import com.dordeno.commitlibrary.R2;

public class RightPositionDialog extends Dialog {
    @BindView(R2.id.tv_message)
    TextView tvMessage;
    @BindView(R2.id.btn_negative)
    Button btnNegative;
    @BindView(R2.id.btn_positive)
    Button btnPositive;

    private String message;
    private String negativeText;
    private String positiveText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_right_position_dialog_layout);
        ButterKnife.bind(this);
        tvMessage.setText(message);
        // A null label leaves the button with the text from its layout.
        if (negativeText != null) {
            btnNegative.setText(negativeText);
        }
        if (positiveText != null) {
            btnPositive.setText(positiveText);
        }
        // Method references route both buttons to handlers that only dismiss, so no choice is
        // reported back to a caller.
        btnPositive.setOnClickListener(this::onPositiveClick);
        btnNegative.setOnClickListener(this::onNegativeClick);
    }

    private void onPositiveClick(View view) {
        dismiss();
    }

    private void onNegativeClick(View view) {
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        //设置宽度
        assert this.getWindow() != null;
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(lp);
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * Being protected, it can only be built from this package or a subclass, and it uses the
     * default dialog theme.
     */
    protected RightPositionDialog(Context context) {
        super(context);
    }
}
