/*
 * Confirmation step before paying for a lesson. It shows the price and the balance, each followed
 * by the coin unit string. Both the confirm label and the flag passed to the listener come from
 * balance >= price. Confirm closes the dialog and then calls the listener; cancel only closes it.
 */
package com.dordeno.commitlibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dordeno.commitlibrary.R;

/**
 * 课程支付确认：课程价格与逗号余额；确认后告诉监听者余额是否够付
 */
public class LessonPayComfirmDialog extends Dialog {

    private final int price;
    private final int balance;
    private final OnConfirmListener listener;

    public LessonPayComfirmDialog(Context context, int price, int balance, OnConfirmListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.price = price;
        this.balance = balance;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_lesson_pay_comfirm);
        String coin = getContext().getString(R.string.wallet_coin);
        ((TextView) findViewById(R.id.tv_price)).setText(price + coin);
        ((TextView) findViewById(R.id.tv_balance)).setText(balance + coin);
        TextView confirm = findViewById(R.id.tv_confirm);
        // An equal balance counts as enough. For example, a price of 30 with a balance of 20 shows
        // the recharge label, and a confirm tap then passes false.
        confirm.setText(balance >= price ? R.string.common_pay_confirm : R.string.common_pay_recharge);
        confirm.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, so it is already closed when the
            // listener acts on the result.
            dismiss();
            listener.onConfirm(balance >= price);
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    public interface OnConfirmListener {
        void onConfirm(boolean sufficient);
    }
}
