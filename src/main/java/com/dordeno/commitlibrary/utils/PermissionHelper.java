/*
 * Requests a fixed set of runtime permissions for one activity and reports the outcome to a single
 * listener. requestPermission stores the listener and either reports success at once, when
 * everything is already granted, or asks the system. The activity must forward its permission
 * result, and its activity result after a settings screen, to this helper. The helper then
 * rechecks every permission and calls onGranted or onDenied. check is the DownloadChecker form: it
 * reports the current state without asking.
 */
package com.dordeno.commitlibrary.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 系统权限的申请（一个或几个一起）；也用作安装更新前的检查
 */
public class PermissionHelper implements DownloadChecker {

    /**
     * Permission and activity results with any other request code are ignored.
     */
    private static final int REQUEST_CODE = 1001;

    private final Activity activity;
    private final String[] permissions;
    private PermissionListener listener;

    public PermissionHelper(Activity activity, String... permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    public void requestPermission(PermissionListener listener) {
        this.listener = listener;
        if (isGranted()) {
            // When nothing is missing, the listener is called right away and no system prompt
            // appears.
            listener.onGranted();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
        }
    }

    public void requestPermissions(PermissionCallback callback) {
        requestPermission(callback);
    }

    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void handleActivityResult(int requestCode) {
        onActivityResult(requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            // grantResults is not read; the live state is rechecked, so onGranted needs every
            // permission in the set.
            onResult(isGranted());
        }
    }

    /**
     * 从设置页返回后重新检查
     */
    public void onActivityResult(int requestCode) {
        if (requestCode == REQUEST_CODE) {
            // Same recheck as for a permission result, for when the user returns from another
            // screen.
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
        for (String permission : permissions) {
            // One missing permission makes the result false; an empty permission array counts as
            // granted.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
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

    /**
     * 课堂页面用的名字，与 PermissionListener 相同
     */
    public interface PermissionCallback extends PermissionListener {
    }
}
