/*
 * Adds fixed version and app_from headers to each request that passes through it; addHeader
 * appends, so any existing header with the same name is kept as well.
 */
package com.dordeno.commitlibrary.net_work;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * @describe 请求头参数
 */
public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain
                .request()
                .newBuilder()
                .addHeader("version", "1.0.1")
                .addHeader("app_from", "android")
                .build();
        return chain.proceed(request);
    }
}
