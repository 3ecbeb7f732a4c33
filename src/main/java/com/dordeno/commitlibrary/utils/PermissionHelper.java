package com.dordeno.commitlibrary.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 单个系统权限的申请；也用作安装更新前的检查
 */
public class PermissionHelper implements DownloadChecker {

    private static final int REQUEST_CODE = 1001;

    private final Activity activity;
    private final String permission;
    private PermissionListener listener;

    public PermissionHelper(Activity activity, String permission) {
        this.activity = activity;
        this.permission = permission;
    }

    public void requestPermission(PermissionListener listener) {
        this.listener = listener;
        if (isGranted()) {
            listener.onGranted();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            onResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * 从设置页返回后重新检查
     */
    public void onActivityResult(int requestCode) {
        if (requestCode == REQUEST_CODE) {
            onResult(isGranted());
        }
    }

    @Override
    public void check(Callback callback) {
        if (isGranted()) {
            callback.onSuccess();
        } else {
            callback.onFailure();
        }
    }

    private boolean isGranted() {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void onResult(boolean granted) {
        if (granted) {
            listener.onGranted();
        } else {
            listener.onDenied();
        }
    }

    public interface PermissionListener {
        void onGranted();

        void onDenied();
    }
}
