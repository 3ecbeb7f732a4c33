/*
 * Collects a free-text report reason in a full-width dialog anchored to the bottom of the screen
 * and hands it to a ReportListener. onCreate makes the input multi-line and top-left aligned, then
 * opens the soft keyboard on it. The back area only dismisses. The confirm button passes the text
 * on only when it is non-empty and a listener has been set.
 */
package com.dordeno.commitlibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.dordeno.commitlibrary.R;
import com.dordeno.commitlibrary.R2;
import com.dordeno.commitlibrary.utils.ToastUtil;

public class ReportDialog extends Dialog implements View.OnClickListener {
    @BindView(R2.id.edit_report_reason)
    EditText editReportReason;
    @BindView(R2.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R2.id.btn_positive)
    Button btnPositive;


    private ReportListener listener;

    public ReportDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyleWithKey);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_report_dialog);
        ButterKnife.bind(this);
        // The multi-line text type, together with setSingleLine(false) and no horizontal
        // scrolling, lets a long reason wrap onto new lines instead of scrolling sideways.
        editReportReason.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editReportReason.setGravity(Gravity.TOP | Gravity.LEFT);
        editReportReason.setSingleLine(false);
        editReportReason.setHorizontallyScrolling(false);
        try {
            // Blocks the UI thread for 500 ms before showing the keyboard for the input field.
            Thread.sleep(500);
            KeyboardUtil.showKeyboard(editReportReason);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        rlBack.setOnClickListener(this);
        btnPositive.setOnClickListener(this);
    }

    public final ReportDialog setListener(ReportListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            dismiss();
        }
        if (v.getId() == R.id.btn_positive) {
            String content = editReportReason.getText().toString();
            // Empty text and a missing listener both fall through to the toast, so with no
            // listener set the dialog stays open and prompts even after text is typed; dismiss
            // runs only after report returns.
            if (content.length() > 0 && listener != null) {
                listener.report(content);
                dismiss();
            } else {
                ToastUtil.showShort("请输入举报理由");
            }
        }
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
        // Bottom gravity pins the full-width window to the lower edge of the screen.
        this.getWindow().setGravity(Gravity.BOTTOM);
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * Receives the typed reason exactly as entered, never an empty string.
     */
    public interface ReportListener {
        void report(String reportReason);
    }

}
