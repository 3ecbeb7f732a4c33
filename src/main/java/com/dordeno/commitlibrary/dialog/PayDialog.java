/*
 * Bottom sheet for choosing how to pay. Callers chain setPrice, setupPayTypes and
 * setOnPayTypeSelectedListener, then setupView, then show(). setupView reads the price and the
 * type list as they are at that moment and builds one tappable row per type, so it must come after
 * the other two setters. Tapping a row closes the sheet and passes the row's index to the
 * listener.
 */
package com.dordeno.commitlibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordeno.commitlibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择支付方式: the price and one row per pay type; a tap on a row closes the dialog and hands its
 * type (its index: 0 WeChat, 1 Alipay, 2 balance) to the listener.
 */
public class PayDialog extends Dialog {

    private String price;
    /**
     * The position of each entry is the type code the listener receives. Every call to
     * setupPayTypes appends three more entries.
     */
    private final List<String> payTypes = new ArrayList<>();
    private OnPayTypeSelectedListener listener;

    public PayDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
    }

    public PayDialog setPrice(String price) {
        this.price = price;
        return this;
    }

    public PayDialog setupPayTypes() {
        payTypes.add("微信支付");
        payTypes.add("支付宝支付");
        payTypes.add("余额支付");
        return this;
    }

    public PayDialog setupView() {
        setContentView(R.layout.common_pay_dialog);
        TextView tvPrice = findViewById(R.id.tv_price);
        tvPrice.setText("¥" + price);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        LinearLayout llPayTypes = findViewById(R.id.ll_pay_types);
        // 16 dp of padding in pixels, truncated. For example, a density of 2.75 gives 44 px.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        for (int i = 0; i < payTypes.size(); i++) {
            TextView row = new TextView(getContext());
            row.setText(payTypes.get(i));
            row.setTextSize(15);
            row.setTextColor(getContext().getResources().getColor(R.color.colorTextDeep));
            row.setPadding(padding, padding, padding, padding);
            // Effectively final copy of i, so each row's lambda keeps its own index instead of the
            // changing loop variable.
            int type = i;
            row.setOnClickListener(v -> {
                // The listener is read when the row is tapped, not when it is built, so it may be
                // set after setupView as long as that happens before a tap.
                dismiss();
                listener.onPayTypeSelected(type);
            });
            llPayTypes.addView(row);
        }
        return this;
    }

    public PayDialog setOnPayTypeSelectedListener(OnPayTypeSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void show() {
        super.show();
        assert getWindow() != null;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Clearing the decor padding, together with the MATCH_PARENT width, lets the sheet reach
        // both screen edges at the bottom.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setAttributes(lp);
    }

    public interface OnPayTypeSelectedListener {
        void onPayTypeSelected(int type);
    }
}
