/*
 * Callback interface for file downloads: start, percent progress, saved path, error message.
 */
package com.dordeno.commitlibrary.utils;

public interface DownloadCallback {
    //开始下载
    void onStart();

    //下载中
    void onProgress(int currentLength);

    //下载完成
    void onComplete(String path);

    //下载失败
    void onError(String msg);
}
