/*
 * OkHttp interceptor that logs, at debug level, each call's method, URL, response status code and
 * elapsed time, with a caller-chosen prefix.
 */
package com.dordeno.commitlibrary.net_work;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @describe 请求日志
 */
public class LogInterceptor implements Interceptor {
    private static final String TAG = "LogInterceptor";
    private final String prefix;

    public LogInterceptor(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        // If proceed throws, nothing is logged and the IOException propagates to the caller.
        Response response = chain.proceed(request);
        Log.d(TAG, prefix + request.method() + " " + request.url() + " -> " + response.code()
                + " (" + (System.nanoTime() - start) / 1000000 + "ms)");
        return response;
    }
}
