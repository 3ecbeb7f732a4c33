/*
 * A numeric keypad for entering a payment password. The constructor stacks its inflated layout
 * vertically and wires the ten digit keys and the delete key. Each tap goes to the one listener
 * set through setOnKeyClickListener, either as the digit in string form or as a delete.
 */
package com.dordeno.commitlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.dordeno.commitlibrary.R;

/**
 * 支付密码数字键盘: ten digit keys and a delete key, reported to one listener.
 */
public class CustomerKeyboard extends LinearLayout {

    CardView key1;
    CardView key2;
    CardView key3;
    CardView key4;
    CardView key5;
    CardView key6;
    CardView key7;
    CardView key8;
    CardView key9;
    CardView key0;
    LinearLayout llDelete;

    private OnKeyClickListener listener;

    public CustomerKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.common_customer_keyboard, this);
        ButterKnife.bind(this);
        // key0 comes first so that index i holds the key for digit i; for example, keys[7] is key7
        // and reports "7".
        CardView[] keys = {key0, key1, key2, key3, key4, key5, key6, key7, key8, key9};
        for (int i = 0; i < keys.length; i++) {
            // A fresh local for each pass gives each lambda its own digit.
            String digit = String.valueOf(i);
            // The listener is read when the key is tapped, not here, so it may be set after
            // construction. It must be set before the first tap.
            keys[i].setOnClickListener(v -> listener.onKeyClick(digit));
        }
        llDelete.setOnClickListener(v -> listener.onDeleteClick());
    }

    public void setOnKeyClickListener(OnKeyClickListener listener) {
        this.listener = listener;
    }

    public interface OnKeyClickListener {
        void onKeyClick(String digit);

        void onDeleteClick();
    }
}
