/*
 * A bottom-sheet dialog that lets the user pick one of two gender labels on a NumberPicker. It
 * reports the chosen label to the GenderListener given at construction. onCreate binds the views
 * and fills the picker. Confirming maps the picker value back to its label and dismisses, while
 * cancelling just dismisses.
 */
package com.dordeno.commitlibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordeno.commitlibrary.R;
import com.dordeno.commitlibrary.R2;

public class UpdateGenderDialog extends Dialog {

    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    @BindView(R2.id.tv_certain)
    TextView tvCertain;
    @BindView(R2.id.numberPicker)
    NumberPicker numberPicker;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    private GenderListener listener;

    public UpdateGenderDialog(Context context, GenderListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_item_agent);
        ButterKnife.bind(this);
        tvTitle.setText("性别");
        //禁止NumberPicker的子控件获取焦点
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Picker values 0 and 1 index this array, so the range set below must match its length of
        // two.
        String[] array = {"男", "女"};
        numberPicker.setDisplayedValues(array);
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(1);
        // The picker starts on the first label.
        numberPicker.setValue(0);
        tvCancel.setOnClickListener(this::onCancelClick);
        tvCertain.setOnClickListener(this::onCertainClick);
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onCertainClick(View v) {
        // This array must match the labels shown by onCreate. For example, picker value 1 returns
        // the second label.
        String[] array = {"男", "女"};
        String selectText = array[numberPicker.getValue()];
        listener.onGenderSelected(selectText);
        dismiss();

    }

    @Override
    public void show() {
        super.show();
        assert getWindow() != null;
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setAttributes(layoutParams);
        // Dialog.setCanceledOnTouchOutside(true) turns cancelable back on. After these two calls,
        // both the back key and outside touches cancel the dialog.
        setCancelable(false);
        this.setCanceledOnTouchOutside(true);
    }

    public interface GenderListener {
        public void onGenderSelected(String gender);
    }
}
