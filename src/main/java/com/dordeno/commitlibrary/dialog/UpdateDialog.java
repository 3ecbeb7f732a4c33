/*
 * Shows an app update prompt, and updateMode decides what happens next. In mode 0 it hands the
 * download URL to the listener; in mode 1 it downloads and installs the file itself. Setup is
 * chained: construct, then call setDownloadUrl, setListener, setDownloader and optionally
 * disableCancel before show, because the click handlers and onComplete use those fields without
 * null checks. During an in-dialog download this class is the DownloadCallback, and each callback
 * posts to the activity's UI thread to update the progress bar and message. onComplete asks the
 * DownloadChecker to verify the file before launching the package installer, and failures
 * re-enable the positive button as a retry.
 */
package com.dordeno.commitlibrary.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.dordeno.commitlibrary.R;
import com.dordeno.commitlibrary.R2;
import com.dordeno.commitlibrary.utils.DownloadCallback;
import com.dordeno.commitlibrary.utils.DownloadChecker;
import com.dordeno.commitlibrary.utils.FileDownloader;
import com.dordeno.commitlibrary.utils.ToastUtil;

import java.io.File;

public class UpdateDialog extends Dialog implements DownloadCallback {

    private String downloadUrl;
    /**
     * Mode 0 lets the user skip and leaves the download to the listener. Mode 1 hides the skip
     * button and downloads inside the dialog. Any other value makes the buttons do nothing beyond
     * disabling the positive one.
     */
    private int updateMode = 0;
    /**
     * Read by the setCanceledOnTouchOutside override, so disableCancel also blocks cancelling by
     * touching outside.
     */
    private boolean cancelable = true;
    /**
     * context launches the installer and settings intents, while activity is used only to reach
     * the UI thread.
     */
    private Context context;
    private Activity activity;
    private DownloadChecker downloader;
    @BindView(R2.id.btn_negative)
    Button btnNegative;
    @BindView(R2.id.btn_positive)
    Button btnPositive;
    @BindView(R2.id.tv_update_content)
    TextView tvUpdateContent;
    @BindView(R2.id.tv_message)
    TextView tvMessage;
    @BindView(R2.id.npb_progress)
    NumberProgressBar npbProgress;
    @BindView(R2.id.v_divide)
    View vDivide;
    private String content;
    private UpdateListener listener;

    public UpdateDialog(int updateMode, String content, Context context, Activity activity) {
        super(context, R.style.ActionSheetDialogStyle);
        this.updateMode = updateMode;
        this.content = content;
        this.context = context;
        this.activity = activity;
    }


    public final UpdateDialog setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    /**
     * Turns off back-key cancelling and, through the cancelable field, outside-touch cancelling.
     * Call it before show so that the override picks up the field.
     */
    public final UpdateDialog disableCancel() {
        this.cancelable = false;
        this.setCancelable(false);
        return this;
    }

    public final UpdateDialog setDownloader(DownloadChecker downloader) {
        this.downloader = downloader;
        return this;
    }

    /**
     * Ignores the argument and applies the cancelable field instead. So show's call with true
     * becomes false after disableCancel.
     */
    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_update_dialog_layout);
        // Must follow setContentView, because binding looks up the annotated views in the content
        // that was just set.
        ButterKnife.bind(this);
        tvUpdateContent.setText(content);
        // Mode 1 hides the skip button and its divider, leaving only the positive button.
        if (updateMode == 1) {
            btnNegative.setVisibility(View.GONE);
            vDivide.setVisibility(View.GONE);
        }
        btnPositive.setOnClickListener(this::onPositiveClick);
        btnNegative.setOnClickListener(this::onNegativeClick);
    }

    private void onPositiveClick(View v) {
        // Disabled at once so that repeated taps cannot start a second download. onError and
        // onFailure turn it back on for a retry.
        btnPositive.setEnabled(false);
        switch (updateMode) {
            case 0:
                ToastUtil.showShort("正在后台为您下载...");
                // In mode 0 the dialog only reports the URL and closes, and the listener does the
                // download.
                listener.onInstall(downloadUrl);
                dismiss();
                break;
            case 1:
                tvMessage.setText("下载中，请稍后...");
                // Passes this dialog as the callback, so onStart, onProgress, and then onComplete
                // or onError drive the UI below.
                new FileDownloader(downloadUrl).download(downloadUrl, this);
                break;
            default:
                break;
        }
    }

    private void onNegativeClick(View v) {
        switch (updateMode) {
            case 0:
                dismiss();
                break;
            case 1:
                listener.onCancel();
                dismiss();
                break;
            default:
                break;
        }

    }

    /**
     * Once shown, widens the window to full screen width with content height. It then requests
     * outside-touch cancelling, which the override turns into the cancelable setting.
     */
    @Override
    public void show() {
        super.show();
        assert getWindow() != null;
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        this.setCanceledOnTouchOutside(true);
    }

    public final UpdateDialog setListener(UpdateListener listener) {
        this.listener = listener;
        return this;
    }

    public interface UpdateListener {
        void onCancel();

        void onInstall(String path);
    }

    @Override
    public final void onStart() {
        // Posted to the UI thread because the downloader may call back from a worker thread, as
        // are onProgress, onComplete and onError.
        activity.runOnUiThread(this::showProgress);
    }

    private void showProgress() {
        npbProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onProgress(int percentage) {
        activity.runOnUiThread(() -> npbProgress.setProgress(percentage));
    }

    @Override
    public final void onComplete(final String path) {
        activity.runOnUiThread(() -> {
            tvMessage.setText("下载完成");
            // The file is installed only after the checker reports success. On failure the dialog
            // shows the same retry state as onError.
            downloader.check(new DownloadChecker.Callback() {
                @Override
                public final void onSuccess() {
                    final Context context = UpdateDialog.this.context;
                    final File file = new File(path);
                    try {
                        final Intent intent = new Intent(Intent.ACTION_VIEW);
                        // From API 24, file URIs passed to other apps are refused. So the file is
                        // shared through a FileProvider content URI with read access granted.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Uri apkUri = FileProvider.getUriForFile(context, "com.dordeno.education.fileprovider", file);//在AndroidManifest中的android:authorities值
                            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                            // From API 26 the app needs permission to install packages. Without
                            // it, the user is sent to the settings screen and the install is
                            // abandoned for this download.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                boolean canInstall = context.getPackageManager().canRequestPackageInstalls();
                                if (!canInstall) {
                                    ToastUtil.showLong("请在设置界面设置本应用允许安装应用");
                                    Intent settingsIntent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                                    settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(settingsIntent);
                                    return;
                                }
                            }
                        } else {
                            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        // The intent is started only when some activity resolves it, which avoids
                        // ActivityNotFoundException.
                        if (context.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                            context.startActivity(intent);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public final void onFailure() {
                    tvMessage.setText("下载失败");
                    btnPositive.setText("重试");
                    btnPositive.setEnabled(true);
                }
            });
        });
    }

    /**
     * Shows the downloader's message and turns the positive button into a retry. Tapping it runs
     * onPositiveClick again for the current mode.
     */
    @Override
    public final void onError(String msg) {
        activity.runOnUiThread(() -> {
            ToastUtil.showShort(msg);
            tvMessage.setText("下载失败");
            btnPositive.setText("重试");
            btnPositive.setEnabled(true);
        });
    }
}
