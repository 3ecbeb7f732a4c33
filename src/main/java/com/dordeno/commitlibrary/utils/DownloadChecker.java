/*
 * Check run after a download and before installing it; the implementation reports the outcome
 * through onSuccess or onFailure of the callback.
 */
package com.dordeno.commitlibrary.utils;

/**
 * 下载完成后安装前的检查
 */
public interface DownloadChecker {

    void check(Callback callback);

    interface Callback {
        void onSuccess();

        void onFailure();
    }
}
