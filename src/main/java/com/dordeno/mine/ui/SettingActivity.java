/*
 * Settings screen that shows the size of the app's cache, clears it, opens the app's store page,
 * shows two agreement pages and logs the user out. initData adds up the internal cache directory
 * and, when external storage is mounted, the external one, and formats the total into memorySize.
 * A clear-cache tap empties the WebView cache on the UI thread, then deletes files and two
 * preference stores on a new thread, then returns to the UI thread to report the size measured
 * earlier. The logout button is hidden when no user is logged in.
 */
package com.dordeno.mine.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dordeno.commitlibrary.application.BaseApplication;
import com.dordeno.commitlibrary.application.PrefsHelper;
import com.dordeno.commitlibrary.base.BaseActivity;
import com.dordeno.commitlibrary.base.BaseWebActivity;
import com.dordeno.commitlibrary.constant.FileManager;
import com.dordeno.commitlibrary.utils.AppUtils;
import com.dordeno.commitlibrary.utils.FileUtils;
import com.dordeno.commitlibrary.utils.RouteNavigator;
import com.dordeno.commitlibrary.utils.ToastUtil;
import com.dordeno.mine.R;
import com.dordeno.mine.R2;

import java.io.File;
import java.math.BigDecimal;

public class SettingActivity extends BaseActivity {

    @BindView(R2.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_right_text)
    TextView tvRightText;
    @BindView(R2.id.iv_right_image)
    ImageView ivRightImage;
    @BindView(R2.id.rl_set_high_opinion)
    RelativeLayout rlSetHighOpinion;
    @BindView(R2.id.tv_memory)
    TextView tvMemory;
    @BindView(R2.id.rl_clear_memory)
    RelativeLayout rlClearMemory;
    @BindView(R2.id.rl_user_agreement)
    RelativeLayout rlUserAgreement;
    @BindView(R2.id.rl_user_privacy_agreement)
    RelativeLayout rlUserPrivacyAgreement;
    @BindView(R2.id.btn_logout)
    Button btnLogout;

    /**
     * Formatted cache size from initData. The clear-cache toast reuses this value instead of
     * measuring again.
     */
    private String memorySize;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        tvTitle.setText(getResources().getString(R.string.mine_setting));
        ivRightImage.setVisibility(View.GONE);
        tvRightText.setVisibility(View.GONE);
        // checkLogin with false only tests the login state here. A logged-out user gets no logout
        // button.
        if (!AppUtils.checkLogin(SettingActivity.this, false)) {
            btnLogout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        llTitleBack.setOnClickListener(this);
        rlSetHighOpinion.setOnClickListener(this);
        rlClearMemory.setOnClickListener(this);
        rlUserAgreement.setOnClickListener(this);
        rlUserPrivacyAgreement.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        try {
            Context context = getContext();
            long fileSize = FileUtils.getFolderSize(context.getCacheDir());
            // The external cache is counted only when external storage is mounted.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                fileSize += FileUtils.getFolderSize(context.getExternalCacheDir());
            }
            // Divides by 1024 at each step and uses the first unit whose next step is below 1.
            // Example: 1,572,864 bytes gives 1536 KB and 1.5 MB, so the MB branch shows 1.50MB.
            // Anything under 1024 bytes is shown as 0K.
            double value = (double) fileSize / 1024;
            double megaByte = value / 1024;
            double gigaByte = megaByte / 1024;
            double teraBytes = gigaByte / 1024;
            if (value < 1) {
                memorySize = "0K";
            } else if (megaByte < 1) {
                // Double.toString hands BigDecimal the short decimal form of the double, and
                // half-up rounding to two places is then applied to that form.
                BigDecimal bd = new BigDecimal(Double.toString(value));
                bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
                memorySize = bd.toPlainString() + "KB";
            } else if (gigaByte < 1) {
                BigDecimal bd = new BigDecimal(Double.toString(megaByte));
                bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
                memorySize = bd.toPlainString() + "MB";
            } else if (teraBytes < 1) {
                BigDecimal bd = new BigDecimal(Double.toString(gigaByte));
                bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
                memorySize = bd.toPlainString() + "GB";
            } else {
                BigDecimal bd = new BigDecimal(teraBytes);
                bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
                memorySize = bd.toPlainString() + "TB";
            }
            tvMemory.setText(memorySize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Each id is tested in its own if block; only one of them can match a given view.
        if (view.getId() == R.id.ll_title_back) {
            onBackPressed();
        }
        if (view.getId() == R.id.rl_set_high_opinion) {
            try {
                // Opens this package's page in an app store. If no installed app handles the URI,
                // startActivity throws, and the catch shows a short toast instead.
                Uri uri = Uri.parse("market://details?id=" + new ContextWrapper(SettingActivity.this).getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                ToastUtil.showShort("未检测到应用市场");
            }
        }
        if (view.getId() == R.id.rl_clear_memory) {
            // The WebView is created here on the UI thread, which WebView requires. File deletion
            // runs on a new thread so it stays off the UI thread.
            new WebView(getContext()).clearCache(true);
            new Thread(this::clearCacheFiles).start();
        }
        if (view.getId() == R.id.rl_user_agreement) {
            // Both agreement rows open BaseWebActivity with the page address in the url extra.
            Intent intent = new Intent(this, BaseWebActivity.class);
            intent.putExtra("url", "https://static.app-host.example/public/static/app/html/2019/user_agreement.html");
            startActivity(intent);
        }
        if (view.getId() == R.id.rl_user_privacy_agreement) {
            Intent intent = new Intent(this, BaseWebActivity.class);
            intent.putExtra("url", "https://static.app-host.example//public/static/app/html/2019/privacy_protocol.html");
            startActivity(intent);
        }
        if (view.getId() == R.id.btn_logout) {
            // Logs out through the application, opens the login screen by its route, and then
            // closes this screen.
            BaseApplication.getInstance().onLogout();
            RouteNavigator.navigate("/login/LoginActivity");
            finish();
        }
    }

    /**
     * Runs on the thread started in onClick. It deletes the app's base directory and all caches,
     * and clears the preferences returned by getFindPrefs and getLaunchAdPrefs. The result is
     * posted to the UI thread because it changes tvMemory. If any step throws, nothing is shown.
     */
    private void clearCacheFiles() {
        try {
            FileUtils.deleteDir(new File(FileManager.BASE_DIR));
            FileUtils.clearAllCache(getContext());
            PrefsHelper.getFindPrefs().edit().clear().apply();
            PrefsHelper.getLaunchAdPrefs().edit().clear().apply();
            runOnUiThread(this::showClearResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the size measured in initData, not the amount actually deleted, and sets the label
     * to 0K.
     */
    private void showClearResult() {
        ToastUtil.showShort("成功清除" + memorySize + "缓存");
        tvMemory.setText("0K");
    }
}
