/*
 * Shows a bottom sheet with two wheels, one for a year among the last five and one for a month,
 * and reports the chosen labels to a TimePickerListener. onCreate blocks text editing on the
 * wheels, hides their divider lines through reflection, fills the years and months lists and wires
 * the listeners. The value-change handlers keep selectedYear and selectedMonth in step with each
 * wheel's index. The confirm button passes these label strings, not numbers, to the listener.
 */
package com.dordeno.commitlibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class TimePickerDialog extends Dialog {
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    @BindView(R2.id.tv_certain)
    TextView tvCertain;
    @BindView(R2.id.numb_picker_year)
    NumberPicker numbPickerYear;
    @BindView(R2.id.numb_picker_month)
    NumberPicker numbPickerMonth;


    /**
     * Used only to resolve the transparent color in clearSelectionDivider.
     */
    private Context context;

    /**
     * The wheels hold index values, and these lists turn an index back into its label, so they
     * must keep the same order that was given to the pickers.
     */
    private List<String> years;
    private List<String> months;

    /**
     * Start at the current year and month, and change only through the wheel callbacks.
     */
    private String selectedYear;
    private String selectedMonth;


    /**
     * Must be set before confirm is tapped, since onCertainClick calls it directly.
     */
    private TimePickerListener listener;

    public final TimePickerDialog setListener(TimePickerListener listener) {
        this.listener = listener;
        return this;
    }

    public interface TimePickerListener {
        void onTimePickerDialogClick(String selectedYear, String selectedMonth);
    }

    public TimePickerDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_time_picker_dialog_layout);
        ButterKnife.bind(this);
        //编辑时设置不可编辑
        numbPickerYear.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        numbPickerMonth.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        //去除上下两道灰线
        clearSelectionDivider(this.numbPickerMonth);
        clearSelectionDivider(this.numbPickerYear);

        // The lists must exist before initYears and initMonths add to them, and both init methods
        // run before the change listeners are attached.
        years = new ArrayList<>();
        months = new ArrayList<>();

        initYears();
        initMonths();

        numbPickerYear.setOnValueChangedListener(this::onYearChanged);
        numbPickerMonth.setOnValueChangedListener(this::onMonthChanged);
        tvCancel.setOnClickListener(this::onCancelClick);
        tvCertain.setOnClickListener(this::onCertainClick);
    }

    private void initYears() {
        final Calendar ca = Calendar.getInstance();
        int curYear = ca.get(Calendar.YEAR);
        // Builds labels downward from the current year Y, giving Y, Y-1 and so on to Y-4, each
        // with the year suffix; reversing puts them in ascending order, so index 4 is the current
        // year.
        for (int i = 0; i < 5; i++) {
            years.add(curYear - i + "年");
        }
        Collections.reverse(years);

        String[] yearArray = new String[years.size()];
        yearArray = years.toArray(yearArray);
        numbPickerYear.setDisplayedValues(yearArray);
        numbPickerYear.setMinValue(0);
        // The range 0..4 matches the five labels, so each index shows exactly one label, and the
        // wheel starts on index 4, the current year.
        numbPickerYear.setMaxValue(yearArray.length - 1);
        numbPickerYear.setValue(years.size() - 1);
        // Without wrapping, scrolling stops at the oldest year and at the current year.
        numbPickerYear.setWrapSelectorWheel(false);

        selectedYear = years.get(years.size() - 1);
    }

    private void initMonths() {
        final Calendar ca = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so it serves directly as the index into the month labels:
        // for March it is 2, which selects the label for 3.
        int curMonth = ca.get(Calendar.MONTH);
        for (int i = 1; i < 13; i++) {
            months.add(i + "月");
        }

        String[] monthArray = new String[months.size()];
        monthArray = months.toArray(monthArray);
        numbPickerMonth.setDisplayedValues(monthArray);
        numbPickerMonth.setMinValue(0);
        numbPickerMonth.setMaxValue(monthArray.length - 1);
        numbPickerMonth.setValue(curMonth);
        numbPickerMonth.setWrapSelectorWheel(false);

        selectedMonth = months.get(curMonth);
    }

    private void onYearChanged(NumberPicker picker, int oldVal, int newVal) {
        // newVal is an index into years, and it stays in bounds because the picker range was taken
        // from the list size.
        selectedYear = years.get(newVal);
    }

    private void onMonthChanged(NumberPicker picker, int oldVal, int newVal) {
        selectedMonth = months.get(newVal);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onCertainClick(View view) {
        // Passes labels that still carry their suffix characters, so a listener gets text rather
        // than numeric values.
        listener.onTimePickerDialogClick(selectedYear, selectedMonth);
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
        // Zeroing the decor padding lets the MATCH_PARENT width reach the screen edges; the
        // attributes are applied after the bottom gravity is set.
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        this.getWindow().setGravity(Gravity.BOTTOM);
        this.getWindow().setAttributes(lp);
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * 去除上下两道灰线
     */
    private void clearSelectionDivider(NumberPicker picker) {
        // Scans NumberPicker's own declared fields for the divider drawable by name and swaps in a
        // transparent ColorDrawable; if no field has that name, the loop ends and nothing changes.
        java.lang.reflect.Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (java.lang.reflect.Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                // The color is resolved on each call, so each picker gets its own drawable.
                ColorDrawable colorDrawable = new ColorDrawable(context.getResources().getColor(R.color.transparent));
                try {
                    pf.set(picker, colorDrawable);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // Stops at the first match, since a field name is unique within one class.
                break;
            }
        }
    }
}
