/*
 * Bottom sheet for entering a six-digit payment password on a CustomerKeyboard. setPrice must run
 * before the first show, because onCreate reads the price at that point. Each key press appends a
 * digit and redraws the dot row, and the delete key removes the last digit. When the sixth digit
 * arrives, the dialog closes and the listener receives the whole string.
 */
package com.dordeno.commitlibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dordeno.commitlibrary.R;
import com.dordeno.commitlibrary.widget.CustomerKeyboard;

/**
 * 支付密码输入框: six digits typed on CustomerKeyboard; the sixth one closes the dialog and hands
 * the password to the listener.
 */
public class PayPwdDialog extends Dialog implements CustomerKeyboard.OnKeyClickListener {

    private static final int PASSWORD_LENGTH = 6;

    /**
     * Digits typed so far; the guard in onKeyClick keeps it at most PASSWORD_LENGTH long.
     */
    private final StringBuilder password = new StringBuilder();
    /**
     * While null, onCreate leaves the price view as the layout defines it.
     */
    private String price;
    private OnPwdFullListener listener;
    private TextView tvPwd;

    public PayPwdDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
    }

    /**
     * type names what the password confirms (the withdrawal passes "3"); the dialog is the same for
     * each.
     */
    public PayPwdDialog(Context context, String type) {
        this(context);
    }

    /**
     * The amount to pay, in coins, shown above the password.
     */
    public PayPwdDialog setPrice(String price) {
        this.price = price;
        return this;
    }

    public PayPwdDialog setOnPwdFullListener(OnPwdFullListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Second name for setOnPwdFullListener; both store the same single listener.
     */
    public PayPwdDialog setOnPasswordListener(OnPwdFullListener listener) {
        return setOnPwdFullListener(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_pay_pwd_dialog);
        tvPwd = findViewById(R.id.tv_pwd);
        // Only a set price makes the price line visible, with the coin unit string appended.
        if (price != null) {
            TextView tvPrice = findViewById(R.id.tv_price);
            tvPrice.setText(price + getContext().getString(R.string.wallet_coin));
            tvPrice.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        CustomerKeyboard keyboard = findViewById(R.id.keyboard);
        keyboard.setOnKeyClickListener(this);
        // Draws six empty circles before any key is pressed.
        showPassword();
    }

    @Override
    public void onKeyClick(String digit) {
        // Keys pressed after the buffer is full are not appended.
        if (password.length() < PASSWORD_LENGTH) {
            password.append(digit);
            showPassword();
        }
        // Checked after the append, so the sixth digit closes the dialog in the same call. For
        // example, after 12345, pressing 6 appends, shows six dots, dismisses and passes "123456".
        if (password.length() == PASSWORD_LENGTH) {
            dismiss();
            // The listener is read only here, so it must be set before the sixth digit is typed.
            listener.pwdFull(password.toString());
        }
    }

    @Override
    public void onDeleteClick() {
        if (password.length() > 0) {
            password.deleteCharAt(password.length() - 1);
            showPassword();
        }
    }

    /**
     * One dot per digit typed, one circle per digit still missing.
     */
    private void showPassword() {
        StringBuilder dots = new StringBuilder();
        // For example, two digits typed give ●●○○○○.
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            dots.append(i < password.length() ? '●' : '○');
        }
        tvPwd.setText(dots);
    }

    @Override
    public void show() {
        super.show();
        assert getWindow() != null;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The cleared decor padding and MATCH_PARENT width let the sheet fill the screen width at
        // the bottom.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setAttributes(lp);
    }

    public interface OnPwdFullListener {
        void pwdFull(String password);
    }
}
