/*
 * Downloads a URL into Constants.DOWNLOAD_DIR through a Retrofit service and reports start,
 * percent progress, the saved path or an error to a DownloadCallback. download builds the save
 * path from the URL's last segment and creates an empty target file. It then enqueues the request
 * and copies the response body into that file on a new thread. savePath, targetFile,
 * downloadThread and call are instance fields that each download call overwrites, so overlapping
 * calls on one instance share them.
 */
package com.dordeno.commitlibrary.utils;

import android.text.TextUtils;
import android.util.Log;

import okhttp3.ResponseBody;

import com.blankj.utilcode.util.FileUtils;
import com.dordeno.commitlibrary.config.Constants;
import com.dordeno.commitlibrary.net_work.ApiHelper;
import com.dordeno.commitlibrary.net_work.RetrofitService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FileDownloader {

    private File targetFile;
    private String savePath;
    private Thread downloadThread;
    protected RetrofitService service;
    private Call<ResponseBody> call;

    /**
     * Appends '/' to the base URL because Retrofit requires base URLs to end with a slash.
     */
    public FileDownloader(String baseUrl) {
        if(service == null) {
            service = ApiHelper.getInstance().createService(baseUrl + "/", RetrofitService.class);
        }
    }

    public void download(final String url, final DownloadCallback callback) {
        if(FileUtils.createOrExistsDir(Constants.DOWNLOAD_DIR)) {
            // The file name keeps its leading slash, so a URL ending in "files/app.apk" gives
            // "/app.apk" and savePath becomes DOWNLOAD_DIR + "/app.apk".
            int index = url.lastIndexOf('/');
            if (index != -1) {
                String fileName = url.substring(index);
                savePath = Constants.DOWNLOAD_DIR + fileName;
            }
        }
        // Stays empty when the directory cannot be created or the URL has no '/'; the callback is
        // then never invoked.
        if (TextUtils.isEmpty(savePath)) {
            Log.e("DownloadUtil", "download: 存储路径为空了");
            return;
        }
        // The empty file created here marks the download as taken, which is why every failure path
        // below deletes it.
        targetFile = new File(savePath);
        //文件已存在（失败的下载会删掉它）或无法创建时，直接返回文件路径
        if (FileUtils.isFileExists(targetFile) || !FileUtils.createOrExistsFile(targetFile)) {
            callback.onComplete(savePath);
            return;
        }
        // Returns without a callback, leaving the newly created empty file in place.
        if(service == null) {
            Log.e("DownloadUtil", "download: 下载接口为空了");
            return;
        }
        call = service.downloadFile(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // Retrofit delivers onResponse on its callback thread, so the blocking stream copy
                // runs on a separate thread. onStart, onProgress, onComplete and onError therefore
                // run on that worker thread.
                downloadThread = new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        callback.onStart();
                        // A missing body counts as a failure: the placeholder file is removed
                        // before the error is reported.
                        if (response.body() == null) {
                            targetFile.delete();
                            callback.onError("资源错误！");
                            return;
                        }
                        InputStream is = response.body().byteStream();
                        // contentLength is -1 when the size is unknown; progress then stays 0.
                        final long total = response.body().contentLength();
                        long current = 0;
                        OutputStream os = null;
                        int len = 0;
                        try {
                            //保存到本地
                            os = new FileOutputStream(targetFile);
                            byte[] buffer = new byte[1024];
                            int progress;
                            while ((len = is.read(buffer)) != -1) {
                                os.write(buffer, 0, len);
                                current += len;
                                // Percent of bytes written; for example 512 of 2048 bytes gives
                                // 25.
                                progress = total > 0 ? (int) (current * 100 / total) : 0;
                                //这里就是对进度的监听
                                callback.onProgress(progress);
                            }
                            //下载完成！
                            callback.onComplete(savePath);
                        } catch (FileNotFoundException e) {
                            // Deleting the partly written file keeps the next download call from
                            // treating it as already complete.
                            targetFile.delete();
                            callback.onError("未找到文件！");
                            e.printStackTrace();
                        } catch (IOException e) {
                            targetFile.delete();
                            callback.onError("IO错误！");
                            e.printStackTrace();
                        }finally {
                            // Both streams are closed even after a failed write; each close
                            // failure is only printed.
                            if(os != null) {
                                try {
                                    os.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if(is != null) {
                                try {
                                    is.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                };
                downloadThread.start();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failure: removes the empty placeholder and reports the throwable's text
                // to the caller.
                targetFile.delete();
                callback.onError(t.toString());
            }
        });
    }
}
