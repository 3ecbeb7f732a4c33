/*
 * Keeps one process-wide holder of a single loading dialog. showLoading cancels any dialog still
 * held and opens a fresh one tied to the given activity. hideLoading cancels the dialog only if it
 * is on screen.
 */
package com.dordeno.commitlibrary.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dordeno.commitlibrary.R;

/**
 * 加载中Dialog（单例）
 */

public final class LoadingDialog {
    private Dialog dialog;

    private LoadingDialog() {
    }

    private static LoadingDialog instance;

    /**
     * The holder is created lazily on the first call, and later calls return the same holder.
     */
    public static LoadingDialog getInstance() {
        if (instance == null) {
            instance = new LoadingDialog();
        }
        return instance;
    }

    public final void showLoading(Activity activity) {
        // Skips activities that are finishing, where adding a dialog window can fail.
        if (activity.isFinishing()) {
            return;
        }
        // Cancelling first keeps at most one loading dialog on screen, even across different
        // activities.
        if (dialog != null) {
            dialog.cancel();
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        //获取设置的布局
        View view = inflater.inflate(R.layout.dialog_loading, null);
        dialog = new Dialog(activity, R.style.CustomProgressDialog);
        // The back key cancels the dialog, but touches outside it do not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        dialog.show();
    }


    public final void hideLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }
}
