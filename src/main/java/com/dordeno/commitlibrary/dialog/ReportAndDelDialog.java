/*
 * Shows a full-width dialog that offers one action for a single record id, either report or
 * delete, plus a cancel option. The constructor fixes the owner flag and the id. onCreate inflates
 * the layout, binds the views and hides whichever action does not apply: owners see delete only,
 * others see report only. onClick dismisses the dialog, then forwards the same id to the listener
 * supplied through setListener.
 */
package com.dordeno.commitlibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordeno.commitlibrary.R;
import com.dordeno.commitlibrary.R2;

public class ReportAndDelDialog extends Dialog implements View.OnClickListener {
    @BindView(R2.id.tv_report)
    TextView tvReport;
    @BindView(R2.id.tv_del)
    TextView tvDel;
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;


    private boolean isOwner;
    private String targetId;

    /**
     * Must be set before a report or delete tap, because onClick calls it without checking for
     * null.
     */
    private ReportAndDelListener listener;

    public ReportAndDelDialog(Context context, boolean isOwner, String targetRecordId) {
        super(context);
        this.isOwner = isOwner;
        this.targetId = targetRecordId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_report_and_del_dialog_layout);
        // Binding has to run before the visibility changes below, since it is what fills the three
        // TextView fields.
        ButterKnife.bind(this);
        if (isOwner) {
            tvReport.setVisibility(View.GONE);
        } else {
            tvDel.setVisibility(View.GONE);
        }
        tvReport.setOnClickListener(this);
        tvDel.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    //传入监听机制
    public final ReportAndDelDialog setListener(ReportAndDelListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // These are separate ifs, but a view has one id, so at most one branch runs; dismiss runs
        // before the callback fires.
        if (v.getId() == R.id.tv_report) {
            dismiss();
            listener.onReport(targetId);
        }
        if (v.getId() == R.id.tv_del) {
            dismiss();
            listener.onDelete(targetId);
        }
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        //设置宽度
        assert this.getWindow() != null;
        // Runs after super.show() so the screen-wide width applies to the shown window; the height
        // still follows the content.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(lp);
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * Both methods receive the record id given to the constructor, for whichever action was
     * tapped.
     */
    public interface ReportAndDelListener {
        void onReport(String targetId);

        void onDelete(String targetId);
    }
}
